/*
 * Appends each uploaded image URL to the modal's links list.
 */
package com.telvinia.cr.report

import app.imgur.callback.LoadListener

class LinksCollector(private val info: GrandReportInfo) : LoadListener {
    override fun onLoaded(url: String) {
        info.links.add(url)
    }
}
