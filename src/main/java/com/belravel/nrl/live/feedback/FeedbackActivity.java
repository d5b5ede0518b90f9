/*
 * Collects a name, email and comment from a form and sends them as an XML feedback post. A submit
 * click checks the input, starts an analytics request, shows a spinner and starts a worker thread.
 * That thread posts the XML to the feedback path and then hands the outcome back to the UI thread
 * as a popup. The submitting flag blocks a second submit while one is running. With Config.CANNED
 * set, the network step is skipped and the success popup appears at once.
 */
package com.belravel.nrl.live.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.picker.SectionPicker;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.util.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * YinzUniversalActivity for the Feedback feature.
 */
public class FeedbackActivity extends YinzUniversalActivity implements View.OnClickListener {

	private EditText inputName;
	private EditText inputEmail;
	private EditText inputRow;
	private EditText inputSeat;
	private EditText inputSection;
	private EditText inputComments;
	private View buttonSubmit;
	private View buttonSection;
	/**
	 * Set true in submit before the thread starts and cleared at the end of submitSync, so clicks
	 * during a send do nothing.
	 */
	private boolean submitting;
	private boolean problem_reporting;
	/**
	 * Filled only by the section picker's OK button.
	 */
	private String sectionType = null;

	public static final String EXTRA_PROBLEM = "feedback used as problem reporter";
	
	/**
	 * Construct a new FeedbackActivity object.
	 */
	public FeedbackActivity(){
		super();
		submitting = false;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.feedback_activity);
		setFeatureTitle("FEEDBACK");
		buttonSubmit = findViewById(R.id.button_submit);
		buttonSubmit.setOnClickListener(this);

		inputEmail = (EditText)findViewById(R.id.feedback_input_email);

		inputName = (EditText)findViewById(R.id.feedback_input_name);

		inputComments = (EditText)findViewById(R.id.feedback_input_comments);

		inputName.requestFocus();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(buttonSection)) {
			selectSection();
		} else if (v.equals(buttonSubmit)) {
			// Canned mode skips checkInput and the network, and shows success straight away.
			if (Config.CANNED) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						submitSuccess();
					}
				});
				submitting = false;
			} else {
				submit();
			}
		}
		// The parent handler still runs after either branch.
		super.onClick(v);
	}

	private void selectSection() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final SectionPicker picker = new SectionPicker(this);
		builder.setView(picker);
		// Only OK copies the picked section and type; Cancel leaves both fields as they were.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				inputSection.setText(picker.getSection());
				sectionType = picker.getType();
			}
		});
		builder.setNegativeButton("Cancel", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void submit() {
		// checkInput shows a popup for the first missing field and returns false, so nothing is
		// sent.
		if (!this.submitting && this.checkInput()) {
			Resources res = getResources();
			String minor = res.getString(R.string.analytics_event_minor_feedback_submit);
			// The key is kept in a field so submitSync can end the request or report its error.
			this.analyticsKeyRequest = AnalyticsManager.startRequest(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), minor);
			this.submitting = true;
			// postHideSpinner at the end of submitSync hides this spinner.
			super.showSpinner();
			(new Thread() {
				public void run() {
					submitSync();
				}
			}).start();
		}
	}

	/**
	 * Runs on the worker thread, so each UI step is posted through runOnUiThread.
	 */
	private void submitSync() {
		String name = inputName.getText().toString();
		String email = inputEmail.getText().toString();
		String comment = inputComments.getText().toString();
		String osVersion = "";
		// If reading a Build value throws, its variable keeps the empty string.
		try {
			osVersion = Build.MANUFACTURER;
		} catch(Exception e) {}
		String deviceName = "";
		try {
			deviceName = Build.MODEL;
		} catch(Exception e) {}
		String manufacturer = "";
		try {
			manufacturer = android.os.Build.VERSION.RELEASE;
		} catch(Exception e) {}

		// Section, Row and Seat are sent empty. Manufacturer takes osVersion (which holds
		// Build.MANUFACTURER), and OsVersion takes manufacturer (which holds VERSION.RELEASE).
		Node feedback = new Node("Feedback");
		feedback.addChild(new Node("Name", name));
		feedback.addChild(new Node("Email", email));
		feedback.addChild(new Node("Section", ""));
		feedback.addChild(new Node("Row", ""));
		feedback.addChild(new Node("Seat", ""));
		feedback.addChild(new Node("Manufacturer", osVersion));
		feedback.addChild(new Node("Model", deviceName));
		feedback.addChild(new Node("OsVersion", manufacturer));
		feedback.addChild(new Node("Comment", comment));
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			feedback.addChild(new Node("AppVersion", version));
		} catch (PackageManager.NameNotFoundException e) {
			DLog.e("Error getting package version", e);
			feedback.addChild(new Node("AppVersion", ""));
		}

		Map<String,String> headerFields = new HashMap<String, String>();
		headerFields.put("Content-Type","text/xml");
		// The length is the byte count of the same getBytes() call used for the body, so the two
		// match; for example, "é" adds 2 bytes in UTF-8.
		headerFields.put("Content-Length", String.valueOf(feedback.toNetworkString().getBytes().length));

		// send the HTTP request
		Connection c = ConnectionFactory.getConnection(
				Config.urlWithPath(FeedbackActivity.this, R.string.LOADING_PATH_FEEDBACK_SUBMIT),
				ConnectionFactory.RequestMethod.POST,
				feedback.toNetworkString().getBytes(),
				headerFields,
				null,
				false);

		// Only 200 counts as success; any other code goes to the analytics error and to the popup.
		if (c.code == 200) {
			AnalyticsManager.endRequest(this.analyticsKeyRequest);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					submitSuccess();
				}
			});
		} else {
			AnalyticsManager.errorRequest(this.analyticsKeyRequest, c.code);
			final int error = c.code;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					submitFailure(error);
				}
			});
		}

		// Runs after either result runnable is queued, whatever the outcome.
		this.submitting = false;
		super.postHideSpinner();
	}

	private void submitSuccess() {
		// Only the comment is cleared; name and email keep their text.
		inputComments.setText("");
		Popup.popup(this,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The activity closes only when the success popup is acknowledged.
				FeedbackActivity.this.finish();
			}
		} , "Comments sent", "Comments successfully sent. Thank you for your feedback.");
	}

	private void submitFailure(int error) {
		Popup.popup(this, "Error sending comments", Connection.errorPopupMessage(error));
	}

	/**
	 * Checks only emptiness, email first, so "  " passes and an email without an "@" is accepted.
	 */
	private boolean checkInput() {
		String email = inputEmail.getText().toString();
		if (email == null || email.length() == 0) {
			Popup.popup(this, "Email required", "Please enter your email address.");
			return false;
		}

		String comment = inputComments.getText().toString();
		if (comment == null || comment.length() == 0) {
			Popup.popup(this, "Comment required", "Please input a comment.");
			return false;
		}

		return true;
	}

	@Override
	public int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_feedback;
	}

	@Override
	protected int getMenuResource() {
		return R.menu.empty;
	}
}
