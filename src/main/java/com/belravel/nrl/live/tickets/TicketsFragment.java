/*
 * A fragment that downloads an XML config from the config URL on a worker thread, reads a
 * background image URL and a list of Button entries, and then builds the screen on the UI thread.
 * The background is taken from ImageCache or fetched through it, and the buttons are inflated in
 * rows of up to four. The root view and the button frame stay invisible until onImageSet runs.
 * onImageSet runs after a cache hit, after an image retrieval callback, or after a failed
 * download, and it also signals load completion to a host activity that implements LoadListener.
 * Tapping a button opens WebActivity with that button's settings, unless its URL is one of three
 * keywords.
 */
package com.belravel.nrl.live.tickets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketsFragment extends YinzFragment implements View.OnClickListener, ImageCache.ImageCacheListener
{
	// Static elements
	private final static int LOADER_TYPE = 1;
	
	public final static String SAVE_INSTANCE_CONFIG_DATA = "Tickets Fragment save config data";
	/**
	 * This key has the same text as the activity's own fragment argument key.
	 */
	public final static String ARGUMENT_CONFIG_DATA = "Tickets Fragment argument config data";
	
	// Configuration data
	// If the fragment is launching with an Activity, any extra data from the Intent
	// Can be retrieved from getArguments()
	// Otherwise this should be created when the fragment is constructed
	private TicketsConfig config;
	
	private LoadingFragment.LoadListener loadListener;
	
	private View rootView;
	
	private RelativeLayout ticketsFrame;
	
	private String backgroundUrl;
	private ImageView background;
	private LinearLayout button_frame;
	/**
	 * Filled on the worker thread before the UI work is posted. buttonsMap links each inflated
	 * view to its button so onClick can find it.
	 */
	private ArrayList<TicketButton> buttons = new ArrayList<TicketButton>();
	private HashMap<View,TicketButton> buttonsMap = new HashMap<View, TicketButton>();
	
	private boolean loading;
	
	@Override
	protected int getLayoutId()
	{
	    return R.layout.tickets_fragment;
	}
	
	/**
	 * Putting the config into the arguments lets onCreate recover it when the fragment is
	 * recreated.
	 */
	public static TicketsFragment newInstance(TicketsConfig config)
	{
		TicketsFragment fragment = new TicketsFragment();
		
	    Bundle args = new Bundle();
	    args.putSerializable(ARGUMENT_CONFIG_DATA, config);
	    fragment.setArguments(args);
	    
	    return fragment;
	}
	
	/**
	 * Saved state takes priority over the arguments, so a config that was saved survives
	 * recreation. The arguments are only a fallback.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Get saved configuration data
		if (savedInstanceState != null) {
			config = (TicketsConfig) savedInstanceState.getSerializable(SAVE_INSTANCE_CONFIG_DATA);
		}
		
		super.onCreate(savedInstanceState);
		
		// If no saved data, get the arguments passed to the fragment
		if (config == null)
			config = (TicketsConfig) getArguments().getSerializable(ARGUMENT_CONFIG_DATA);
		
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		DLog.v("Calling Saving intances state for NewsActivity");
		
		if (config != null) {
			outState.putSerializable(SAVE_INSTANCE_CONFIG_DATA, config);
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Load-begin is signaled before the worker thread starts, and onImageSet later signals
		// completion.
		if (loadListener != null) {
			loadListener.onLoadBegin();
		}

		// The download runs off the UI thread. The config must already be set by onCreate at this
		// point.
		new Thread() { public void run() {
			loadConfigSync(config.config_url);
		}}.start();
	}
	
	
	
	
	/** Data used in loader **/	
	private void loadConfigSync(String config_url) {
		// Runs on the worker thread. backgroundUrl and buttons are written here and are read only
		// inside the posted runnable.
		Connection conn = ConnectionFactory.getConnectionNoParameters(config_url);
		if (conn.dataValid) {
			DLog.v("Data is valid");
			Node root = NodeFactory.nodeFromBytes(conn.data);
			
			backgroundUrl = root.getTextForChild("Background");
			
			loadButtonDataFromNode(root, buttons);
			
			// All view changes are posted to the UI thread because this method runs on the worker
			// thread.
			postOnUiThread(new Runnable() { public void run() {

				DLog.v("SETTING LOADDED DATA");
				
				// Set image view background
				if (ImageCache.containsImageForUrl(backgroundUrl))
				{
					background.setImageBitmap(ImageCache.cachedImageForUrl(backgroundUrl));
					onImageSet();
				} else {
					ImageCache.retreiveImage(handler, backgroundUrl, TicketsFragment.this, null);
				}
				
				inflateButtons(buttons, buttonsMap, button_frame);
				
				
			}});
			
		} else {
			// A failed download still calls onImageSet, so the views become visible (with no
			// buttons) and load completion is still signaled.
			DLog.v("Data NOT valid: response code: " + conn.code);
			postOnUiThread(new Runnable() { public void run() {
				onImageSet();
			}});
		}
	}
	
	
	// Parse the data
	private void loadButtonDataFromNode(Node parent, ArrayList<TicketButton> list)
	{
		// Each Button child becomes one TicketButton, added in document order, and that order sets
		// the on-screen layout.
		ArrayList<Node> news_nodes = parent.getChildrenWithName("Button");
		
		for (int iStory = 0; iStory < news_nodes.size(); iStory++) {

			Node node = news_nodes.get(iStory);
			
			list.add(new TicketButton(node));
		}
	}
	
	/**
	 * Indices that are multiples of four start a new row. A row is added to the frame when it
	 * reaches four buttons or when the last button is placed. For example, six buttons give one
	 * row with indices 0 to 3 and a second row with indices 4 and 5. An empty list adds nothing.
	 * The inflate field comes from the superclass.
	 */
	private void inflateButtons(ArrayList<TicketButton> buttons, HashMap<View, TicketButton> buttonsmap, LinearLayout frame)
	{
		LinearLayout row = null;
		
		for(int iButton = 0; iButton < buttons.size(); iButton++)
		{
			boolean new_row = ((iButton%4) == 0);
			
			if (new_row)
			{
				// Create new row to hold 4 buttons
				row = (LinearLayout) inflate.inflate(R.layout.tickets_button_row, null);
			}
			
			TicketButton button = buttons.get(iButton);
			View button_view = inflate.inflate(R.layout.ticket_button, null);
			
			TextView text = (TextView) button_view.findViewById(R.id.button_text);
			text.setText(button.label);
			
			button_view.setOnClickListener(this);
			buttonsmap.put(button_view, button);
			
			row.addView(button_view);
			
			if (row.getChildCount() == 4 ||
				iButton == buttons.size()-1)
			{
				frame.addView(row);
			}
		}
	}
	
	
	/**
	 * The view update is posted to the UI thread. A null bitmap leaves the background unchanged,
	 * but onImageSet still runs so the screen is revealed.
	 */
	@Override
	public void onImageRetreived(String url, Bitmap bitmap, Object extra)
	{
		final Bitmap new_bitmap = bitmap;
		postOnUiThread(new Runnable() { public void run() { 
			if (background != null && new_bitmap != null)
				background.setImageBitmap(new_bitmap);
			
			onImageSet();
		}});
	}

	/**
	 * Reveals the buttons and the root view that onCreateView hid, and hides the inherited ad
	 * frame in landscape orientation.
	 */
	private void onImageSet()
	{
		button_frame.setVisibility(View.VISIBLE);
		
		if (loadListener != null) {
			loadListener.onLoadComplete();
		}
		
		rootView.setVisibility(View.VISIBLE);
		
		if(isLandscapeOrientation()) {
			adFrame.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		DLog.v("Calling onAttach");
		// The load listener is set only when the host activity implements LoadListener. Otherwise
		// the begin and complete signals are skipped.
		if (activity instanceof LoadingFragment.LoadListener)
			loadListener = (LoadingFragment.LoadListener) activity;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		ticketsFrame = (RelativeLayout) rootView.findViewById(R.id.tickets_frame);
		
		// The frame is the image size plus padding on both sides. For example, a width of 300 with
		// padding of 10 gives 320.
		int margin = (int)getResources().getDimension(R.dimen.tickets_image_padding);
		
		int width = margin + (int)getResources().getDimension(R.dimen.tickets_image_width) + margin;
		int height = margin + (int)getResources().getDimension(R.dimen.tickets_image_height) + margin;
		
		ticketsFrame.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		
		
		// Hidden until onImageSet, so a half-built screen is never shown.
		rootView.setVisibility(View.INVISIBLE);
		
		background = (ImageView) rootView.findViewById(R.id.tickets_image);
		
		button_frame = (LinearLayout) rootView.findViewById(R.id.tickets_button_frame);
		button_frame.setVisibility(View.INVISIBLE);
		
		DLog.v("Calling onCreateView");

		return rootView;
	}
	
	@Override
	public void onClick(View view)
	{

		// Views that are not ticket buttons fall through to the superclass handler.
		if (buttonsMap.containsKey(view))
		{
			TicketButton button = (TicketButton) buttonsMap.get(view);
			
			// Schedule, Locator and WebLocator buttons open nothing here
			if (button.url.equals("Schedule")) {
			} else if (button.url.equals("Locator")) {
			} else if (button.url.equals("WebLocator")) {
			} else {
				// Any other URL opens WebActivity, whose options are built from the button's URL,
				// alt name and analytics strings.
				Intent intent = new Intent(getActivity(), WebActivity.class);
				// Intent-extras to be used on loading the next activity
		        
				WebConfigOptions options = new WebConfigOptions(	button.url, 
																		button.alt_name, 
																		button.analyticsMajor, 
																		button.analyticsMinor);
				intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options );
		        startActivity(intent);
			}
		} else {
			super.onClick(view);
		}
	}
	
	
	protected void populate(int position) {
		// NOOP
	}
	
	public boolean isLoading()
	{
		return loading;
	}
	

	public void refresh()
	{
	}
}
