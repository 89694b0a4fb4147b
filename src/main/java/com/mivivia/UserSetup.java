/*
 * Settings screen with three on/off switches whose states are kept in the default
 * SharedPreferences under keys switch1 to switch3. Each switch counts as on when its key is
 * absent. Each tap flips the in-memory flag, swaps the button image and commits the new value.
 */
package com.mivivia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

public class UserSetup extends Activity implements View.OnClickListener {

	ImageButton switchBtn1, switchBtn2, switchBtn3;
	Boolean switch1, switch2, switch3;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_setup);

		switchBtn1 = (ImageButton) findViewById(R.id.switch1);
		switchBtn2 = (ImageButton) findViewById(R.id.switch2);
		switchBtn3 = (ImageButton) findViewById(R.id.switch3);
		// One editor is kept for the activity's whole life and reused by every click.
		editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

		switchBtn1.setOnClickListener(this);
		switchBtn2.setOnClickListener(this);
		switchBtn3.setOnClickListener(this);

		// This reads the same default preferences file the editor writes, so it sees earlier
		// commits.
		SharedPreferences mPerferences = PreferenceManager.getDefaultSharedPreferences(this);
		switch1 = mPerferences.getBoolean("switch1", true);
		switch2 = mPerferences.getBoolean("switch2", true);
		switch3 = mPerferences.getBoolean("switch3", true);
		
	    if (switch1) 
	    	switchBtn1.setBackgroundResource(R.drawable.switch_on);
	    else
	    	switchBtn1.setBackgroundResource(R.drawable.switch_off);
	    
	    if (switch2)
	    	switchBtn2.setBackgroundResource(R.drawable.switch_on);
	    else
	    	switchBtn2.setBackgroundResource(R.drawable.switch_off);
	    
	    if (switch3)
	    	switchBtn3.setBackgroundResource(R.drawable.switch_on);
	    else
	    	switchBtn3.setBackgroundResource(R.drawable.switch_off);

	}

	@Override
	public void onClick(View arg0) {
		
		switch (arg0.getId()) {
		case R.id.switch1:
			// The field, the image and the stored value change together. For example, switch1 goes
			// from true to false, switch_off is shown, and false is written.
			if (switch1) {
				switch1 = false;
				switchBtn1.setBackgroundResource(R.drawable.switch_off);
			} else {
				switch1 = true;
				switchBtn1.setBackgroundResource(R.drawable.switch_on);
			}
			editor.putBoolean("switch1", switch1);
			break;
		case R.id.switch2:
			if (switch2) {
				switch2 = false;
				switchBtn2.setBackgroundResource(R.drawable.switch_off);
			} else {
				switch2 = true;
				switchBtn2.setBackgroundResource(R.drawable.switch_on);
			}
			editor.putBoolean("switch2", switch2);
			break;
		case R.id.switch3:
			if (switch3) {
				switch3 = false;
				switchBtn3.setBackgroundResource(R.drawable.switch_off);
			} else {
				switch3 = true;
				switchBtn3.setBackgroundResource(R.drawable.switch_on);
			}
			editor.putBoolean("switch3", switch3);
			break;		
		}
		// commit runs after every flip and writes synchronously, so the choice is stored before
		// the click handler returns.
		editor.commit();
	}

}
