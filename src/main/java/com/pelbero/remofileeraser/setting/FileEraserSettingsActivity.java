/*
 * Lets the user choose one of three erase levels or switch the level off, and keeps the choice as
 * four booleans in the private SharedPreferences file "MyPref": rbLowLevel, rbMediumLevel,
 * rbHighLevel and cbDisable. onCreate reads the flags to set the radio buttons and the checkbox,
 * then attaches the listeners. Each radio or checkbox click commits its new state at once. OK
 * writes the same state again from the current widgets before finishing, so Cancel and Back only
 * close the screen and leave earlier clicks saved.
 */
package com.pelbero.remofileeraser.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelbero.remofileeraser.R;

public class FileEraserSettingsActivity extends Activity {
	private Button btnOk;
	private Button btnCancel;
	private RadioButton rbLowLevel;
	private RadioButton rbMediumLevel;
	private RadioButton rbHighLevel;
	private TextView heading;
	private CheckBox cbDisable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_eraser_settings);
		rbLowLevel = (RadioButton) findViewById(R.id.rb_low_level);
		rbMediumLevel = (RadioButton) findViewById(R.id.rb_medium_level);
		rbHighLevel = (RadioButton) findViewById(R.id.rb_high_level);
		cbDisable = (CheckBox) findViewById(R.id.cb_disable);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		// Every listener below reopens this same file by name, so each read sees every earlier
		// commit.
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);
		// Missing keys read as false, so on a first run all three flags are false.
		boolean flagLowLevel = pref.getBoolean("rbLowLevel", false);
		boolean flagMediumLevel = pref.getBoolean("rbMediumLevel", false);
		boolean flagHighLevel = pref.getBoolean("rbHighLevel", false);
		// Low is checked first, then medium, then high, so if more than one flag were true the
		// first in that order wins; with rbMediumLevel and rbHighLevel both true, medium is shown.
		if (flagLowLevel) {
			rbLowLevel.setChecked(true);
		} else if (flagMediumLevel) {
			rbMediumLevel.setChecked(true);
		} else if (flagHighLevel) {
			rbHighLevel.setChecked(true);
		}
		// When nothing was restored, low is only shown as checked and nothing is written, and the
		// box stays unchecked; any restored level checks the box instead.
		if (!rbLowLevel.isChecked() && !rbMediumLevel.isChecked()
				&& !rbHighLevel.isChecked()) {
			cbDisable.setChecked(false);
			rbLowLevel.setChecked(true);

		} else {
			cbDisable.setChecked(true);
		}

		// A level click writes cbDisable false whatever the box shows, and the box itself is not
		// changed.
		rbLowLevel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("MyPref", MODE_PRIVATE);
				Editor editor = pref.edit();
				editor.putBoolean("rbLowLevel", true);
				editor.putBoolean("rbMediumLevel", false);
				editor.putBoolean("rbHighLevel", false);
				editor.putBoolean("cbDisable", false);
				editor.commit();

			}
		});

		rbMediumLevel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("MyPref", MODE_PRIVATE);
				Editor editor = pref.edit();

				editor.putBoolean("rbLowLevel", false);
				editor.putBoolean("rbMediumLevel", true);
				editor.putBoolean("rbHighLevel", false);
				editor.putBoolean("cbDisable", false);
				editor.commit();

			}
		});

		rbHighLevel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("MyPref", MODE_PRIVATE);
				Editor editor = pref.edit();

				editor.putBoolean("rbLowLevel", false);
				editor.putBoolean("rbMediumLevel", false);
				editor.putBoolean("rbHighLevel", true);
				editor.putBoolean("cbDisable", false);
				editor.commit();

			}
		});

		cbDisable.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The stored "cbDisable" is the inverse of the box. Unchecking clears all levels
				// and stores true. Checking stores the shown levels and false.
				if (cbDisable.isChecked()) {

					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);

					Editor editor = pref.edit();
					// The radio buttons checked at this moment are stored; on a first run with no
					// radio click that is low, so checking the box saves rbLowLevel true.
					editor.putBoolean("rbLowLevel", rbLowLevel.isChecked());
					editor.putBoolean("rbMediumLevel",
							rbMediumLevel.isChecked());
					editor.putBoolean("rbHighLevel", rbHighLevel.isChecked());
					editor.putBoolean("cbDisable", false);
					editor.commit();

				} else {

					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					Editor editor = pref.edit();

					editor.putBoolean("rbLowLevel", false);
					editor.putBoolean("rbMediumLevel", false);
					editor.putBoolean("rbHighLevel", false);
					editor.putBoolean("cbDisable", true);
					editor.commit();

				}

			}

		});

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK repeats the checkbox listener's two writes from the box's current state; on a
				// first run with no clicks the box is unchecked, so OK stores all levels false and
				// cbDisable true.
				if (!cbDisable.isChecked()) {
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					Editor editor = pref.edit();

					editor.putBoolean("rbLowLevel", false);
					editor.putBoolean("rbMediumLevel", false);
					editor.putBoolean("rbHighLevel", false);
					editor.putBoolean("cbDisable", true);
					editor.commit();
				} else {
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					Editor editor = pref.edit();
					editor.putBoolean("rbLowLevel", rbLowLevel.isChecked());
					editor.putBoolean("rbMediumLevel",
							rbMediumLevel.isChecked());
					editor.putBoolean("rbHighLevel", rbHighLevel.isChecked());
					editor.putBoolean("cbDisable", false);
					editor.commit();
				}

				// finish() runs after the commit in either branch and returns to the previous
				// screen.
				FileEraserSettingsActivity.this.finish();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel writes nothing, but radio and checkbox clicks made on this screen were
				// already committed by their own listeners, so they stay saved.
				FileEraserSettingsActivity.this.finish();

			}
		});

	}

	/**
	 * Only hands off to the default handling, which finishes the activity without a write, the
	 * same as Cancel.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

}
