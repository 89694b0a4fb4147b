/*
 * Reuses HomeActivity2's tab screen for rental listings: the constructor swaps in the rental id
 * extra and title word, and newForm returns the rental form of each house type.
 */
package com.mivivia;

import android.support.v4.app.Fragment;

import com.veldetix.agent.fragment.RentHouseFragment;
import com.veldetix.agent.fragment.RentOfficeFragment;
import com.veldetix.agent.fragment.RentShopFragment;
import com.veldetix.agent.fragment.RentVillaFragment;

/**
 * 发布/编辑出租房源: HomeActivity2 with the rental forms, which read the "czfID" and "item" extras.
 */
public class HomeActivity2s extends HomeActivity2 {

	/**
	 * Set here because the superclass onCreate reads idExtra and kind, and the constructor runs
	 * before it.
	 */
	public HomeActivity2s() {
		idExtra = "czfID";
		kind = "出租房源";
	}

	@Override
	protected Fragment newForm(int item) {
		switch (item) {
		case 2:
			return new RentVillaFragment();
		case 3:
			return new RentShopFragment();
		case 4:
			return new RentOfficeFragment();
		default:
			return new RentHouseFragment();
		}
	}
}
