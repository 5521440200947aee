/*
 * Click handler that closes a document on the docs screen: each tap asks the docs object to
 * animate out the document type captured at construction, passing along the stored screen
 * controller.
 */
package docs.listeners;

import android.view.View;

import app.grand.ui.ScreenController;

import com.telvinia.cr.docs.GrandDocs;

public final class DocsClickListener implements View.OnClickListener {

    public final ScreenController handler;
    public final GrandDocs.DocType item;
    public final GrandDocs docs;

    public DocsClickListener(GrandDocs docs, GrandDocs.DocType doc, ScreenController handler) {
        this.docs = docs;
        this.item = doc;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        docs.animateOutDoc(item, handler);
    }
}
