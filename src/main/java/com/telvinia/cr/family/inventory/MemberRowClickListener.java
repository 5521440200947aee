/*
 * Click listener bound to one member row. A click passes that row's fixed index to selectMemberRow
 * on the members screen, so each row needs its own instance.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyControlMembers;

public final class MemberRowClickListener implements View.OnClickListener {
    public final GrandFamilyControlMembers members;
    public final int rowIndex;

    @Override
    public final void onClick(View view) {
        this.members.selectMemberRow(this.rowIndex);
    }
    public MemberRowClickListener(GrandFamilyControlMembers members, int rowIndex) {
        super();
        this.members = members;
        this.rowIndex = rowIndex;
    }
}
