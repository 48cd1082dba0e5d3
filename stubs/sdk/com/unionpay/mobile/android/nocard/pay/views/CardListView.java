// Stand-in for the UnionPay plugin's internal saved-card list,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// One row per card (its pan): a tap selects the card, a long press asks the callback to delete it.
package com.unionpay.mobile.android.nocard.pay.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.data.PayData;

public class CardListView extends LinearLayout {
	public interface Callback {
		void onCardDelete(int index);
	}

	private final PayData data;
	private final Callback callback;
	private int deleting = -1;

	public CardListView(Context context, PayData data, Callback callback) {
		super(context);
		setOrientation(VERTICAL);
		this.data = data;
		this.callback = callback;
		fill();
	}

	private void fill() {
		removeAllViews();
		for (int i = 0; i < data.cards.size(); i++) {
			final int index = i;
			TextView row = new TextView(getContext());
			row.setText(data.cards.get(i).getPan());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					data.selectedCard = index;
				}
			});
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					deleting = index;
					callback.onCardDelete(index);
					return true;
				}
			});
			addView(row);
		}
	}

	public void removeCard(int index) {
		data.cards.remove(index);
		fill();
	}

	/** Removes the card last asked to be deleted. */
	public void removeSelected() {
		removeCard(deleting);
	}
}
