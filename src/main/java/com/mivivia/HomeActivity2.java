/*
 * Picks a sale form from the intent, swaps it into R.id.frame and recolours the four tabs to
 * match. onCreate first checks whether the intent names a listing to edit, and builds the title
 * from that and from kind. It then wires every tab to onClick and, for an edit, hides the tab bar
 * so the form cannot change. Finally it shows the form of "item". A tap maps its tab to a 1-based
 * house type and goes through the same showForm path. Subclasses change only the id extra, the
 * title word and the forms newForm returns.
 */
package com.mivivia;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.veldetix.agent.fragment.SellHouseFragment;
import com.veldetix.agent.fragment.SellOfficeFragment;
import com.veldetix.agent.fragment.SellShopFragment;
import com.veldetix.agent.fragment.SellVillaFragment;

import java.util.Arrays;

/**
 * 发布/编辑出售房源: hosts one form per house type (1 住宅, 2 别墅, 3 商铺, 4 写字楼) under a tab
 * bar. The forms read the "esfID" and "item" extras themselves; "item" also picks the form to
 * open, and an edit (an "esfID" extra) keeps to that form.
 */
public class HomeActivity2 extends FragmentActivity implements View.OnClickListener {
	/** The extra naming the listing to edit, and the kind of listing for the title. */
	protected String idExtra = "esfID", kind = "出售房源";
	/**
	 * The four tabs in house-type order, so tabs[i] stands for type i + 1; showForm and onClick
	 * both rely on this order.
	 */
	private TextView[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home2);
		boolean edit = getIntent().hasExtra(idExtra);
		((TextView) findViewById(R.id.title)).setText((edit ? "编辑" : "发布") + kind);
		tabs = new TextView[]{(TextView) findViewById(R.id.tab1), (TextView) findViewById(R.id.tab2),
				(TextView) findViewById(R.id.tab3), (TextView) findViewById(R.id.tab4)};
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		if (edit) {
			findViewById(R.id.tabs).setVisibility(View.GONE);
		}
		// Without an "item" extra the type 1 form opens.
		showForm(getIntent().getIntExtra("item", 1));
	}

	/**
	 * A new form of house type item.
	 */
	protected Fragment newForm(int item) {
		switch (item) {
		case 2:
			return new SellVillaFragment();
		case 3:
			return new SellShopFragment();
		case 4:
			return new SellOfficeFragment();
		default:
			// Any value outside 2 to 4, including 0 and 1, gets the house form.
			return new SellHouseFragment();
		}
	}

	/**
	 * Puts the form of house type item in place and highlights its tab.
	 */
	private void showForm(int item) {
		// replace drops whatever form was in the frame, so each tab tap builds a fresh form
		// instance.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame, newForm(item)).commit();
		for (int i = 0; i < tabs.length; i++) {
			// For item 3, tabs[2] turns blue and the other three dark; an item outside 1 to 4
			// leaves every tab dark.
			tabs[i].setTextColor(Color.parseColor(i == item - 1 ? "#3492E9" : "#333333"));
		}
	}

	@Override
	public void onClick(View v) {
		// A tab's index plus one is its type: tab3 is index 2, type 3. A view not in tabs gives -1
		// and so item 0, which gets the default form and no highlighted tab.
		showForm(Arrays.asList(tabs).indexOf(v) + 1);
	}
}
