/*
 * Handles clicks on a PickerDialog's left list: unless singleList is set, it replaces the dialog's
 * right items with the clicked entry's children, unchecks every left entry, then checks and stores
 * the clicked one as selected and refreshes both adapters.
 */
package com.veltevan.bravelove.ui.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.app.db.model.detail.AreaModel;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final PickerDialog dialog;


    ChoiceItemClickListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With singleList set, a click leaves the lists, the check marks and selected untouched.
        if (!dialog.singleList) {
            dialog.rightItems.clear();
            dialog.rightItems.addAll(dialog.leftItems.get(position).children );

            dialog.rightAdapter.notifyDataSetChanged();
            for (AreaModel ia : dialog.leftItems) {
                ia.checked = false;
            }
            dialog.selected = dialog.leftItems.get(position);
            dialog.leftItems.get(position).checked = true;
            dialog.leftAdapter.notifyDataSetChanged();
        }

    }
}
