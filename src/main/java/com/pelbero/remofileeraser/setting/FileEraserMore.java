/*
 * Builds a menu screen whose rows open the settings activity, open web pages, or show small
 * dialogs. Settings starts FileEraserSettingsActivity directly. Help opens a page in a browser.
 * Like-us first tries the LIKE_US_FB_APP Uri and falls back to LIKE_US. About-us and more-apps
 * each build the same new_custom_dialog layout with different text, and its OK button opens a
 * page. Every page launch is an ACTION_VIEW intent with request code 600, and the browser launches
 * first call Utility.defaultBrowserEnabled(), showing a short enable_browser toast instead when it
 * returns false.
 */
package com.pelbero.remofileeraser.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbero.remofileeraser.R;
import com.pelbero.remofileeraser.utility.Utility;

public class FileEraserMore extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null and fail on setOnClickListener.
		setContentView(R.layout.activity_file_eraser_more);

		findViewById(R.id.rl_setting).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// An explicit intent goes straight to the settings screen, and this screen
						// stays on the back stack beneath it.
						Intent settingIntent = new Intent(FileEraserMore.this,FileEraserSettingsActivity.class);
						startActivity(settingIntent);						
					}
				});
		
		findViewById(R.id.rl_help).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A new Utility is built on each click with this activity as its context,
						// and only its boolean answer is used.
						if(new Utility(FileEraserMore.this).defaultBrowserEnabled()){
							FileEraserMore.this.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.HELP)), 600);
						}else{
							Toast.makeText(FileEraserMore.this, R.string.enable_browser, Toast.LENGTH_SHORT).show();
						}

					}
				});
		
		findViewById(R.id.rl_like_us).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							// If no installed app can handle this Uri, startActivityForResult
							// throws ActivityNotFoundException, and the catch below turns that, or
							// any other exception, into the LIKE_US fallback.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.LIKE_US_FB_APP));
							FileEraserMore.this.startActivityForResult(intent, 600);
							
						}catch(Exception e){
							// The fallback makes the same browser check as the other rows, so when
							// it returns false the user only sees the toast.
							if(new Utility(FileEraserMore.this).defaultBrowserEnabled()){
								FileEraserMore.this.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.LIKE_US)), 600);
							}else{
								Toast.makeText(FileEraserMore.this, R.string.enable_browser, Toast.LENGTH_SHORT).show();
							}

						}

					}
				});
		
		findViewById(R.id.rl_about_us).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The anonymous Dialog subclass dismisses itself on any touch that no view
						// in its window consumed, and returns true to mark that touch handled.
						final Dialog customDialog = new Dialog(FileEraserMore.this) 
						{
							@Override
							public boolean onTouchEvent(MotionEvent event)
							{
								this.dismiss();
								return true;
							}
						};
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialog.setCancelable(true);
						customDialog.setContentView(R.layout.new_custom_dialog);
						TextView title = (TextView)customDialog.findViewById(R.id.title);
						TextView text = (TextView)customDialog.findViewById(R.id.text);
						LinearLayout layout = (LinearLayout) customDialog.findViewById(R.id.ll_total_layout);
						title.setText(R.string.about_us);
						text.setText(R.string.remo_software);
						Button dialogButtonOk =(Button)customDialog.findViewById(R.id.dialogButtonOK);
						Button dialogButtonCancel =(Button)customDialog.findViewById(R.id.dialogButtonCancel);
						dialogButtonOk.setText(R.string.know_more);
						// The empty listener makes the layout clickable, so touches inside it are
						// consumed by the view and never reach the dialog's onTouchEvent, and only
						// touches outside it dismiss the dialog.
						layout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
						dialogButtonCancel.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								customDialog.dismiss();

							}
						});
						dialogButtonOk.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Dismissing first closes the dialog in both branches, whether the
								// page opens or the toast is shown.
								customDialog.dismiss();
								if(new Utility(FileEraserMore.this).defaultBrowserEnabled()){
									FileEraserMore.this.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.ABOUT_US)), 600);
								}else{
									Toast.makeText(FileEraserMore.this, R.string.enable_browser, Toast.LENGTH_SHORT).show();
								}

							}
						});

						customDialog.show();

					}
				});
		
		findViewById(R.id.rl_more_apps).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Built the same way as the about-us dialog, differing only in the title,
						// body text, OK label and the Uri opened.
						final Dialog customDialog = new Dialog(FileEraserMore.this) 
						{
							@Override
							public boolean onTouchEvent(MotionEvent event)
							{
								this.dismiss();
								return true;
							}
						};
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialog.setCancelable(true);
						customDialog.setContentView(R.layout.new_custom_dialog);
						TextView title = (TextView)customDialog.findViewById(R.id.title);
						TextView text = (TextView)customDialog.findViewById(R.id.text);
						LinearLayout layout = (LinearLayout) customDialog.findViewById(R.id.ll_total_layout);
						title.setText(R.string.more_apps);
						text.setText(R.string.visit_play_store);
						Button dialogButtonOk =(Button)customDialog.findViewById(R.id.dialogButtonOK);
						Button dialogButtonCancel =(Button)customDialog.findViewById(R.id.dialogButtonCancel);
						dialogButtonOk.setText(R.string.get_updates);
						layout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
						dialogButtonCancel.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								customDialog.dismiss();

							}
						});
						dialogButtonOk.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								customDialog.dismiss();
								if(new Utility(FileEraserMore.this).defaultBrowserEnabled()){
									FileEraserMore.this.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.MORE_APPS)), 600);
								}else{
									Toast.makeText(FileEraserMore.this, R.string.enable_browser, Toast.LENGTH_SHORT).show();
								}

							}
						});

						customDialog.show();

					}
				});

	}
	
}
