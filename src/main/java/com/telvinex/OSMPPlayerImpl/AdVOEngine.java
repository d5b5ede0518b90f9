/*
 * Wraps a native ad-management library for a player and relays the native side's events back to
 * Java. init loads the JNI library once per process, then creates a native instance whose handle
 * is held in mNativeContext and pushes optional settings into it. Each wrapper that calls native
 * code first checks that handle and returns a sentinel (-1, 0, false or null) while it is zero.
 * Native results and event payloads arrive as Parcels, which are rewound, parsed into info objects
 * and recycled. Native code reports events through adsCallBack, which posts them to an
 * EventHandler. The handler turns each payload into a parsed object, sends a matching event to the
 * VOOSMPAdTracking, then passes the message on to the ADS manager's listener. The expected order
 * is constructor, init, open, then the query and action calls, then close and uninit.
 */
package com.telvinex.OSMPPlayerImpl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.SystemClock;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPAdInfo;
import com.telvinex.OSMPPlayer.VOOSMPAdTracking;
import com.telvinex.OSMPPlayer.VOOSMPTrackingEvent;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_AD_RESUME_MODE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_MODULE_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayerImpl.VOOSMPADSManager.VO_OSMP_ADSMANAGER_ACTION;
import com.telvinex.OSMPUtils.voLoadJNI;
import com.telvinex.OSMPUtils.voLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class AdVOEngine {
	private static final String 					TAG 							= "@@@AdVOEngine";
	/**
	 * Library name handed, together with the working path, to voLoadJNI.loadProductLib in loadJNI.
	 */
	private static final String 					LIB_NAME 						= "voOSMPADSManagerJni";
	/**
	 * Handle of the native instance; zero means there is none. init sets it and uninit clears it
	 * only on success. isInitiated, the native wrappers and the end of handleMessage all test it.
	 */
	private long 									mNativeContext 					= 0;
	/**
	 * Receives events posted by adsCallBack; while null, adsCallBack drops every event.
	 */
	private EventHandler 							mEventHandler 					= null; 	
	/**
	 * Target of every tracking event built here; while null, handleMessage skips all payload
	 * parsing and forwards raw messages to the listener.
	 */
	private VOOSMPAdTracking 						mTracking 						= null;
	/**
	 * Playback info last parsed by getPlaybackInfo; close sets it back to null and handleMessage
	 * attaches the player and open params to it.
	 */
	VOOSMPAdInfoImpl 								mInfo 							= null;
	/**
	 * Set once handleMessage has handed mInfo to the tracking object; nothing in this class resets
	 * it, so that hand-off happens at most once per engine.
	 */
	private boolean 								isSendInfo 						= false;
	/**
	 * Becomes 1 after a PAUSE or FORCESTOP action and returns to 0 on the next RESUME, so a RESUME
	 * tracking event is sent only after a pause or stop.
	 */
	private int 									mPause 							= 0;
	/**
	 * Last position given to setDesPos; reported as the fourth value of the SEEKS tracking event.
	 */
	private long 									mCurrPos 						= 0;
	/**
	 * Makes setTracking send the player-initialisation event only on its first call for this
	 * engine.
	 */
	private boolean 								isInit 							= false;
	private VOCommonPlayer 							mPlayer;
	/**
	 * Query string built by setSegmentStartParam and sent with the SEGMENTSTART action only; empty
	 * until that method runs.
	 */
	private String 									segmentStartParam 				= "";
	/**
	 * Consulted only by seek, and only when its runtime class is exactly AdMdialogEngine.
	 */
	private AdCustomerEngine						mCustomerEng 					= null;
	
	/**
	 * Kept after uninit so that initAgain can reuse the same settings with a new video ID.
	 */
	VOOSMPAdOpenParamInner							mInitParam 						= null;
	private VOOSMPADSManager						mADSM 							= null;
	
	public VOCommonPlayer getPlayer() {
		return mPlayer;
	}
	
	public VOOSMPADSManager getADSMgr() {
		return mADSM;
	}
	
	/**
	 * Stores the reference only; no native call is made, and a later init overwrites it with its
	 * own argument.
	 */
	public void saveAdInitParam(VOOSMPAdOpenParamInner param) {
		mInitParam = param;
	}
	
	public VOOSMPAdOpenParamInner getAdInitParam() {
		return mInitParam;
	}
	
	/**
	 * Events are delivered on the constructing thread when that thread has a Looper, otherwise on
	 * the main thread. mEventHandler ends up null only if both lookups return null.
	 */
	public AdVOEngine(VOOSMPADSManager adsMgr, VOCommonPlayer player){
		Looper looper;
		if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(adsMgr, looper);
			voLog.v(TAG, "myLooper()" + looper.getThread().getId());
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(adsMgr, looper);
			voLog.v(TAG, "getMainLooper()" + looper.getThread().getId());
        } else {
            mEventHandler = null;
        }
		mPlayer = player;
		voLog.i(TAG, "VOOSMPADSManager construct.");
		mADSM = adsMgr;
	}
	
    /**
     * Returns a negative code when openParamInner is null and a different one when the library
     * cannot be loaded. Otherwise it returns nativeInit's result; the results of the setParam and
     * setAdContentInfo calls that follow are not returned.
     */
    public int init(VOOSMPAdOpenParamInner openParamInner) {
        mInitParam = openParamInner;
        if (mInitParam == null) {
            return -2130706431;
        }
        // The first successful load in the process is cached, so later calls skip loading whatever
        // path they pass.
        if (loadJNI(mInitParam.getWorkingPath()) == false) {
            return -2147483633;
        }
        
        // The native side stores its instance handle in this object
        Long inst = new Long(0);
        int ret = -1;

        voLog.i(TAG, "lwc test sports-AD VOEngine Init called - pID or url:" + mInitParam.getVideoID() + ", AdvertisingID:" + mInitParam.getAdvertisingID() 
        		+ ", OnceUXURL:" + mInitParam.getStrOnceUXURL() + ", strVmapTemplateURL:" + mInitParam.getVmapTemplateURL() + ", strSmilURL:" + mInitParam.getSmilURL());
        
        // Open flags are combined with a debug or release mode bit
        ret = nativeInit(inst, mInitParam.getVideoID(), mInitParam.getVideoID().length(),
                mInitParam.getFlag().getValue() | (mInitParam.isDebug() ? -2147479552 : 4096),
                mInitParam.getAdvertisingID(),
                mInitParam.getWorkingPath(),
                "libvoAdsManager_OSMP.so",
                (int)mInitParam.getType().getValue(),
                mInitParam.getStrOnceUXURL(),
                mInitParam.getVmapTemplateURL(),
                mInitParam.getSmilURL());

        // Must be set before the calls below, because setParam and setAdContentInfo return -1
        // without touching native code while the handle is zero.
        mNativeContext = inst;
        
        // The stream type is sent only when it differs from the default; the parameter after it is
        // always set to 1.
        if (mInitParam.getAdStreamType() != VOOSMPType.VO_OSMP_AD_STREAM_TYPE.VO_ADS_STREAM_TYPE_DEFAULT)
        	setParam(305180116, mInitParam.getAdStreamType().getValue());
        setParam(305180117, 1);
        
        // Does nothing when the open params carry no ad content info.
        setAdContentInfo();
        // A zero or negative duration is not sent. When the open flag is URI_RAW, this setParam
        // call also refreshes playback info and tracking.
        if (mInitParam.getDuration() > 0) {
            setParam(305180114, mInitParam.getDuration());
        }
        
        return ret;
    }
    
    /**
     * Only the video ID changes; every other saved setting is reused. It returns the same
     * null-params code as init when init has never received params.
     */
    public int initAgain(String pid) {
        if (mInitParam == null) {
            return -2130706431;
        }
        
        mInitParam.setVideoID(pid);
        
        // The native instance is torn down before the new one is created. The result is ignored,
        // so init runs even if uninit returned nonzero.
        uninit();
        
        return init(mInitParam);
    }
    
    /**
     * True from a successful init until an uninit whose native call returns 0.
     */
    public boolean isInitiated() {
        return mNativeContext != 0;
    }

	/**
	 * Forwards the ID3 data to the current info's ID3 listener when both exist; it returns
	 * ERR_NONE whether or not anything was forwarded.
	 */
	public VO_OSMP_RETURN_CODE setID3Infor(int nID3, int size, Object pData, int nFrameCount){
		if(mInfo != null && mInfo.getIID3Infor() != null){
			mInfo.getIID3Infor().onSetID3Infor(nID3, size, pData);
		}
		return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
	}
	
	/**
	 * Returns -1 before init; otherwise it returns the native open result unchanged.
	 */
	public int open() {
		if (mNativeContext == 0) {
            return -1;
        }
		voLog.i(TAG, "AD open called");
		return nativeOpen(mNativeContext);
	}
	/**
	 * The cached info is dropped even when there is no native instance. The handle is kept, so
	 * uninit is still needed to release the instance.
	 */
	public int close() {
		if(null != mInfo) {
			mInfo = null;
		}
		if (mNativeContext == 0) {
			return -1;
		}
		return nativeClose(mNativeContext);
	}
	
	/**
	 * The handle is cleared only when the native call returns 0; after a failure it stays set so
	 * uninit can be called again.
	 */
	public int uninit() {
		if(mNativeContext == 0) {
			return -1;
		}
		int ret = nativeUninit(mNativeContext);
		if(ret == 0) {
			mNativeContext = 0;
		}
		return ret;
	}
	
	/**
	 * Returns null only before init. When native code returns no Parcel, the previously cached
	 * info, possibly null, is returned again and pushed to tracking again.
	 */
	public VOOSMPAdInfo getPlaybackInfo() {
		if (mNativeContext == 0) {
			return null;
		}
        Object objTmp = nativeGetPlaybackInfo(mNativeContext);
        if (objTmp != null) {
	        Parcel parcel = (Parcel)objTmp;
	        // The Parcel is rewound so parsing starts at its first byte, then recycled, so it must
	        // not be used after parse.
	        parcel.setDataPosition(0);
	        VOOSMPAdInfoImpl info = new VOOSMPAdInfoImpl();
	        info.parse(parcel);
	        parcel.recycle();
	        mInfo = info;
        }
        
        // Every successful call hands the info to tracking again, not only the first.
        if (mInfo != null && mTracking != null) {
        	mTracking.setPlaybackInfo(mInfo);
        }
        
		return mInfo;
	}
	
	/**
	 * Only stored; the value is read when a SEEKS action is tracked.
	 */
	public void setDesPos(long pos) {
		mCurrPos = pos;
	}
	
	/**
	 * Does nothing without a tracking object. The URL travels as a one-element string array with
	 * fixed numeric fields -1, 0, -1, -1.
	 */
	public void setClickThrough(String clickThrough) {
		if (mTracking != null) {
			String[] s = {clickThrough};
			voLog.v(TAG, "[TRACKING] VO_OSMP_ADS_TRACKING_EVENT_CLICK_THROUGH url = " + clickThrough );
			VOOSMPTrackingEventImpl te = new VOOSMPTrackingEventImpl(VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_CLICK_THROUGH,
					-1, 0, -1, -1, s );
			mTracking.sendTrackingEvent(te);
	 	}
	}
	
	/**
	 * Replaces the tracking object on every call, but only the first call sends the initialisation
	 * event, carrying the SDK version and the size, e.g. width 1280 and height 720 give
	 * "1280x720". It needs mPlayer to be non-null on that first call and always returns 0.
	 */
	public int setTracking(VOOSMPAdTracking tracking, int width, int height) {
		mTracking = tracking;
		if (!isInit) {
			String[] s = {mPlayer.getVersion(VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_SDK), String.valueOf(width) + "x"+ String.valueOf(height)};
			VOOSMPTrackingEventImpl te = new VOOSMPTrackingEventImpl(VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYER_INITIALIZATION,
					-1, 0, -1, -1, s );
			mTracking.sendTrackingEvent(te);
			isInit = true;
		}
		return 0;
	}
	
	public int getTimeStamp(int position) {
		if (mNativeContext == 0) {
            return -1;
        }
		return nativeGetTimeStamp(mNativeContext, position);
	}
	
	public int setPlayingTime(int position) {
		if (mNativeContext == 0) {
            return -1;
        }
		return nativeSetPlayingTime(mNativeContext, position);
	}
	
	/**
	 * Only the SEGMENTSTART action carries segmentStartParam; every other action passes an empty
	 * string.
	 */
	public int setAction(int action, int param1) {
		if (mNativeContext == 0) {
            return -1;
        }
		String actionParam = "";
		if (VO_OSMP_ADSMANAGER_ACTION.VO_ADSMANAGER_ACTION_SEGMENTSTART.getValue() == action) {
			actionParam = segmentStartParam;
		}
		return nativeSetAction(mNativeContext, action, param1, actionParam);
	}
	
	public boolean isSeekable(int position) {
		if (mNativeContext == 0) {
            return false;
        }
		return nativeIsSeekable(mNativeContext, position);
	}
	
	public void setCustomerEngine( AdCustomerEngine customerEng) {
		mCustomerEng = customerEng;
	}
	
	/**
	 * Returns null before init or when native code returns nothing; otherwise it returns a parsed
	 * VOOSMPADSeekInfo typed as Object, which callers must cast.
	 */
	public Object seek(int type, long pos) {
		if (mNativeContext == 0) {
            return null;
        }
        Object objTmp = nativeSeek(mNativeContext, type, pos);
        if (objTmp != null) {
	        Parcel parcel = (Parcel)objTmp;
	        parcel.setDataPosition(0);
	        VOOSMPADSeekInfo info = new VOOSMPADSeekInfo();
	        info.parse(parcel);
	        parcel.recycle();
	        
	        if (mCustomerEng != null ) {
	        	// Class objects are compared with ==, so a subclass of AdMdialogEngine does not
	        	// get its content seek position overridden by onSeek(pos).
	        	if (AdMdialogEngine.class == mCustomerEng.getClass()) {
		        	info.setContentSeekPos(((AdMdialogEngine) mCustomerEng).onSeek(pos));
	        	}
	        }
	        
	        objTmp = info;
        }
        
        
		return objTmp;
	}
	
	public int getContentDuration() {
		if (mNativeContext == 0) {
            return -1;
        }
		return nativeGetContentDuration(mNativeContext);
	}
	
	/**
	 * Returns null before init; the native bytes are decoded with the platform's default charset.
	 */
	public String setActionSync(int action, int param) {
		if (mNativeContext == 0) {
            return null;
        }
        byte[] info = nativeSetActionSync(mNativeContext, action, param);
        return new String(info);
	}
	
	/**
	 * Returns -1 without a native call before init; otherwise it returns the native result,
	 * whether or not the refresh below runs.
	 */
	public int setParam(int id, Object param) {
		if (mNativeContext == 0) {
            return -1;
        }
		int ret = nativeSetParam(mNativeContext, id, param);
		
		// Raw URI ads need the playback info refreshed once the content duration is known
		if (305180114 == id
				&& mInitParam != null 
				&& mInitParam.getFlag() == VOOSMPType.VO_OSMP_AD_OPEN_FLAG.VO_ADSMANAGER_OPENFLAG_URI_RAW) {
			// getPlaybackInfo already pushes info to tracking. The second push below repeats it
			// after the open params are attached to mInfo.
			getPlaybackInfo();
			if(mInfo != null) {
				mInfo.setOpenParam(mInitParam);
			}
			if (mTracking != null) {
				mTracking.setPlaybackInfo(mInfo);
			}
			voLog.i(TAG, "[TRACKING] setPlaybackInfo again");
		}
		
		return ret;
	}
	
	/**
	 * Before init the -1 comes back boxed as an Integer, so callers get an Object in every case.
	 */
	public Object getParam(int tag, Object param) {
		if (mNativeContext == 0) {
            return -1;
        }
		return nativeGetParam(mNativeContext, tag, param);
	}
	
	/**
	 * Returns null before init and when native code returns no Parcel; otherwise the Parcel is
	 * rewound, parsed and recycled as in seek.
	 */
	public VOOSMPADSeekInfo resume(VO_OSMP_AD_RESUME_MODE flag, long pos) {
		if (mNativeContext == 0) {
            return null;
        }
		Object info = nativeResume(mNativeContext, flag.getValue(), pos);
        if (info != null) {
        	Parcel parcel = (Parcel)info;
            parcel.setDataPosition(0);
            VOOSMPADSeekInfo rst = new VOOSMPADSeekInfo();
            rst.parse(parcel);
            parcel.recycle();
            return rst;
        }
        return null;
	}
	
	/**
	 * Passes the arrays and values straight to native code; -1 before init.
	 */
	public int setPlaybackAdInfo(long[] timeoffsets, String[] mvtContentInfo, int scteTimeoffset, int duration) {
		if (mNativeContext == 0) {
            return -1;
        }
		return nativeSetPlaybackInfo(mNativeContext, timeoffsets, mvtContentInfo, scteTimeoffset, duration);
	}
	
	/**
	 * Same pattern as setPlaybackAdInfo, with a period ID as the last argument.
	 */
	public int insertAdBreaks(long[] timeOffset, String[] mvtContentInfos, int scteTimeoffset, int nPeriodID) {
		if (mNativeContext == 0) {
            return -1;
        }
		return nativeInsertAdBreaks(mNativeContext, timeOffset, mvtContentInfos, scteTimeoffset, nPeriodID);
	}
	
	public int modifyAdBreak(long[] timeOffset, String[] mvtContentInfos, int scteTimeoffset) {
		if (mNativeContext == 0) {
            return -1;
        }
		return nativeModifyAdBreak(mNativeContext, timeOffset, mvtContentInfos, scteTimeoffset);
	}
	
	/**
	 * Unlike most wrappers, this returns 0 rather than -1 before init, so 0 alone does not show
	 * that native code ran.
	 */
	public int getTimeOffset(int id, boolean hasPlayed, int rule, int segmentId, boolean isLive) {
		if (mNativeContext == 0) {
            return 0;
        }
		return nativeGetTimeOffset(mNativeContext, id, hasPlayed, rule, segmentId, isLive);
	}
	
	/**
	 * Returns whatever native code returns, without the Parcel parsing done in seek and resume;
	 * null before init.
	 */
	public Object SkipPeriod(long pos) {
		if (mNativeContext == 0) {
            return null;
        }
		return nativeSkipPeriod(mNativeContext, pos);
	}
	
	/**
	 * Returns -1 when there is no handle, no open params or no content info; otherwise it sends
	 * the caption URL, content title, series title and channel name.
	 */
	public int setAdContentInfo() {
		if (mNativeContext == 0 || mInitParam == null) {
            return -1;
        }
		
		if (mInitParam.getAdContentInfo() == null) {
			return -1;
		}
		
		return nativeSetAdContentInfo(mNativeContext, mInitParam.getAdContentInfo().getStrCaptionURL(), 
				mInitParam.getAdContentInfo().getStrContentTitle(), 
				mInitParam.getAdContentInfo().getStrSeriesTitle(), 
				mInitParam.getAdContentInfo().getStrChannelname());
	}
		
	/**
	 * Static, so it is shared by every engine in the process. A failed load leaves it false, and
	 * the next loadJNI call tries again.
	 */
	private static boolean mJNILoaded = false;
	private static boolean loadJNI(String WorkingPath){
		if (mJNILoaded)
			return mJNILoaded;
		mJNILoaded = voLoadJNI.loadProductLib(WorkingPath, LIB_NAME);
		if (!mJNILoaded) {
			voLog.e(TAG, "Fail to load JNI library");
		}
		return mJNILoaded;
	}
	
	/**
	 * Builds an "&key=value" pair for each entry, with spaces in keys and values turned into
	 * "%20", and skips entries whose value is null or empty. For example {"a b":"c d", "x":""}
	 * gives "&a%20b=c%20d". Pair order follows HashMap iteration, not insertion order. Only spaces
	 * are escaped.
	 */
	public VO_OSMP_RETURN_CODE setSegmentStartParam(HashMap<String, String> params)
    {
        if (params.entrySet() != null)
        {
            String result = "";
            String key = "";
            String value = "";
            result = result + "" + "";

            // Build "&key=value" pairs, skipping entries without a value
            Iterator<Entry<String, String>> it = params.entrySet().iterator();
            while(it != null && it.hasNext())
            {
            	Entry<String, String> entry = it.next();
                key = entry.getKey().toString();
                key = key.replace(" ", "%20"); 

                value = entry.getValue();
                if (value != null && value.length() > 0) {
                    value = value.replace(" ", "%20");
                    result = result + "&" + key + "=" + value;
                }
            }
            // The previous string is replaced even when every entry is skipped, which leaves it
            // empty.
            segmentStartParam = result;
        }
        return VO_OSMP_RETURN_CODE.valueOf(0);

    }
	
	public VOOSMPAdTracking getAdTracking() {
		return mTracking;
	}
	
	  /**
	   * Every method except nativeInit takes the instance handle from mNativeContext as its first
	   * argument.
	   */
	  private native  int  nativeInit(Long inst, String strPid, int length, int ver, String strAdvertisingID, String sDrmLibPath, String sScheRead, int handle, String strOnceUXURL, String strVmapTemplateURL, String sSmilURL );
	  private native  int  nativeOpen(long inst);
	  private native  int  nativeClose(long inst);
	  private native  int  nativeUninit(long inst);
	  private native  int  nativeSetParam(long inst, int nID, Object pParam);
	  private native  Object  nativeGetParam(long inst, int nID, Object pParam);
	  private native  int  nativeSetAction(long inst, int action, int param1, String strParam);
	  private native  int  nativeGetContentDuration(long inst);
	  private native  Object  nativeSeek(long inst, int param, long action);
	  private native  boolean  nativeIsSeekable(long inst, int action);
	  private native  int  nativeSetPlaybackInfo(long inst, long[] timeoffset, String[] mvtContentInfo, int starttime, int duration);
	  private native  int  nativeSetPlayingTime(long inst, int time);
	  private native  int  nativeGetTimeStamp(long inst, int id);
	  private native  int  nativeSetAdContentInfo(long inst, String strCaptionURL, String strContentTitle, String strSeriesTitle, String strChannelname );
	  private native  int  nativeGetTimeOffset(long inst, int nID, boolean bPrepare, int  nRule,int dwParam, boolean bInfo);
	  private native  int  nativeInsertAdBreaks(long inst, long[] timeOffset, String[] mvtContentInfos, int nTimeOffsetIndex, int nPeriodId) ;
	  private native  int  nativeModifyAdBreak(long inst, long[] timeOffset, String[] mvtContentInfos, int nPeriodId);
	  private native  Object  nativeResume(long inst, int param, long action);
	  private native  Object  nativeSkipPeriod(long inst, long action);
	  private native  Object  nativeGetPlaybackInfo(long inst);
	  private native  byte[]  nativeSetActionSync(long inst, int id, int param);

	/**
	 * Non-static inner class, so it reads and changes the engine's fields (mInfo, mTracking,
	 * mPause, mCurrPos, mNativeContext) on its Looper's thread.
	 */
	public class EventHandler extends Handler {

		private VOOSMPADSManager mADSManager = null;

		public EventHandler(VOOSMPADSManager manager, Looper looper) {
            super(looper);
            mADSManager = manager;
        }
		
		/**
		 * The Parcel is recycled here, so callers must replace msg.obj with the returned object
		 * before anyone else reads the message.
		 */
		private VOOSMPTrackingEventInfo parseEventInfo(final Parcel parcel) {
			parcel.setDataPosition(0);
			VOOSMPTrackingEventInfo info = new VOOSMPTrackingEventInfo();
			info.parse(parcel);
			parcel.recycle();
			return info;
		}
		
		  /**
		   * Runs in three stages: it prepares mInfo, turns the payload into a tracking event, then
		   * forwards the message to the listener. The object the listener receives depends on what
		   * the second stage stored in msg.obj.
		   */
		  @Override
		  public void handleMessage(Message msg) {
			  
			  // Attached on every message, so info parsed after the first event still gets the
			  // player.
			  if (mInfo != null && getPlayer() != null) {
				  mInfo.setPlayer(getPlayer());
			  }
			 // On the first message that finds both info and tracking present, the info (with open
			 // params when available) goes to tracking. isSendInfo then stops this block from
			 // running again.
			 if (mInfo != null && mTracking != null && !isSendInfo) {
				 	voLog.v(TAG, "[TRACKING] setPlaybackInfo");
				 	if (mInitParam != null) {
				 		mInfo.setOpenParam(mInitParam);
				 	}
		        	mTracking.setPlaybackInfo(mInfo);
				    isSendInfo = true;
		    
			 }
			 
			 // Parcels are replaced by their parsed objects before the event reaches the listener
			 if (mTracking != null) {	
				// Each case expects msg.obj to be a Parcel from native code. Codes not listed,
				// such as the error and customer-engine codes, fall to default and reach the
				// listener with their object unchanged.
				switch (msg.what) {
				// The ad-level cases from here through IMPRESSION share one pattern: they parse a
				// VOOSMPTrackingEventInfo and send its pid and period URL list under the matching
				// tracking type.
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_START: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_START te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_START,
							te.getPid(), 0,-1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				// The segment start and end cases are the only ones in this pattern that pass
				// msg.arg2 in the fifth slot; the others pass -1.
				case VO_ADSMANAGER_EVENT_TRACKING_SEGMENTSTART: {
					VOOSMPTrackingEventInfo te = parseEventInfo((Parcel)msg.obj);
					msg.obj = te;
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_SEGMENTSTART te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_SEGMENTSTART,
							te.getPid(), 0, -1, msg.arg2, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_SEGMENTEND: {
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_SEGMENTEND" );
					VOOSMPTrackingEventInfo te = parseEventInfo((Parcel)msg.obj);
					msg.obj = te;
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_SEGMENTEND,
							te.getPid(), 0, -1, msg.arg2, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_FIRST_QUARTILE: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_FIRST_QUARTILE te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_FIRST_QUARTILE,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_THIRD_QUARTILE: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_THIRD_QUARTILE te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_THIRDQUARTILE,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_MID_POINT: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_MID_POINT te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_MID_POINT,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_COMPLETE: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_COMPLETE te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_COMPLETE,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_CREATIVE_VIEW: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_CREATIVE_VIEW te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_CREATIVE_VIEW,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_FULLSCREEN: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_FULLSCREEN te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_FULL_SCREEN,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_MUTE: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_MUTE te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_MUTE,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_UNMUTE: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_UNMUTE te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_UNMUTE,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_RESUME: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_RESUME te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_RESUME,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_PAUSE: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_PAUSE te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_PAUSE,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_CLOSELINEAR: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_CLOSELINEAR te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_AD_CLOSELINEAR,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_SKIP: {
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_SKIP te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_TRACKING_TRACKINGEVENTS_AD_SKIP,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				case VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_IMPRESSION:{
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingEventInfo te = parseEventInfo(parcel);
					msg.obj = te;
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_IMPRESSION te.mPid = " + te.getPid() + " te.getPeriodUrlList = " + te.getPeriodUrlList() );
					VOOSMPTrackingEventImpl ta = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_VMAP_TRACKING_EVENT_AD_IMPRESSION,
							te.getPid(), 0, -1, -1, te.getPeriodUrlList());
					mTracking.sendTrackingEvent(ta);
					break;
				}
				// parcel, ta and te are declared in this case but scoped to the whole switch, so
				// the later cases assign them. Adding braces here or moving this case would break
				// those cases.
				case VO_ADSMANAGER_EVENT_AD_START:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_AD_START"  );
					Parcel parcel = (Parcel)msg.obj;
					VOOSMPTrackingAction ta = new VOOSMPTrackingAction();
					parcel.setDataPosition(0);
					ta.parse(parcel);
					parcel.recycle();
					msg.obj = ta;
					// AD_START and CONTENT_START both map to PLAYBACKSTART; AD_END and CONTENT_END
					// both map to PLAYBACKCOMPLETE. Only the incoming msg.what tells them apart.
					VOOSMPTrackingEventImpl te = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKSTART,
							(int)ta.getPeriodID(), (long)ta.getElapsedTime(), -1, msg.arg2, null);
					mTracking.sendTrackingEvent(te);
					// arg1 is overwritten with the parsed period ID, so the listener sees the
					// period rather than the value native code sent.
					msg.arg1 = ta.getPeriodID();
					voLog.v(TAG, "[TRACKING]  ta.mPeriodID = " + ta.getPeriodID() + " ta.mElapsedTime = " + ta.getElapsedTime() + ", param2=" + msg.arg2);
					break;
				case VO_ADSMANAGER_EVENT_AD_END:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_AD_END"  );
					parcel = (Parcel)msg.obj;
					ta = new VOOSMPTrackingAction();
					parcel.setDataPosition(0);
					ta.parse(parcel);
					parcel.recycle();
					msg.obj = ta;
					te = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKCOMPLETE,
							(int)ta.getPeriodID(), (long)ta.getElapsedTime(), -1, msg.arg2, null);
					mTracking.sendTrackingEvent(te);
					msg.arg1 = ta.getPeriodID();
					voLog.v(TAG, "[TRACKING]  ta.mPeriodID = " + ta.getPeriodID() + " ta.mElapsedTime = " + ta.getElapsedTime());
					break;
				case VO_ADSMANAGER_EVENT_CONTENT_START:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_CONTENT_START");
					parcel = (Parcel)msg.obj;
					ta = new VOOSMPTrackingAction();
					parcel.setDataPosition(0);
					ta.parse(parcel);
					parcel.recycle();
					msg.obj = ta;
					te = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKSTART,
							(int)ta.getPeriodID(), (long)ta.getElapsedTime(), -1, msg.arg2, null);
					mTracking.sendTrackingEvent(te);
					msg.arg1 = ta.getPeriodID();
					voLog.v(TAG, "[TRACKING]  ta.mPeriodID = " + ta.getPeriodID() + " ta.mElapsedTime = " + ta.getElapsedTime());
					break;
				case VO_ADSMANAGER_EVENT_CONTENT_END:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_CONTENT_END"  );
					parcel = (Parcel)msg.obj;
					ta = new VOOSMPTrackingAction();
					parcel.setDataPosition(0);
					ta.parse(parcel);
					parcel.recycle();
					msg.obj = ta;
					te = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKCOMPLETE,
							(int)ta.getPeriodID(), (long)ta.getElapsedTime(), -1, msg.arg2, null);
					mTracking.sendTrackingEvent(te);
		  			msg.arg1 = ta.getPeriodID();
					voLog.v(TAG, "[TRACKING]  ta.mPeriodID = " + ta.getPeriodID() + " ta.mElapsedTime = " + ta.getElapsedTime());
					break;
				case VO_ADSMANAGER_EVENT_WHOLECONTENT_START:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_WHOLECONTENT_START");
					parcel = (Parcel)msg.obj;
					ta = new VOOSMPTrackingAction();
					parcel.setDataPosition(0);
					ta.parse(parcel);
					parcel.recycle();
					msg.obj = ta;
					te = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_WHOLECONTENT_START,
							(int)ta.getPeriodID(), (long)ta.getElapsedTime(),-1, msg.arg2, null);
					mTracking.sendTrackingEvent(te);
					msg.arg1 = ta.getPeriodID();
					voLog.v(TAG, "[TRACKING]  ta.mPeriodID = " + ta.getPeriodID() + " ta.mElapsedTime = " + ta.getElapsedTime());
					break;
				case VO_ADSMANAGER_EVENT_WHOLECONTENT_END:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_WHOLECONTENT_END"  );
					// This case uses its own locals instead of the shared ones; the result is the
					// same.
					Parcel parcel1 = (Parcel)msg.obj;
					VOOSMPTrackingAction ta1 = new VOOSMPTrackingAction();
					parcel1.setDataPosition(0);
					ta1.parse(parcel1);
					parcel1.recycle();
					msg.obj = ta1;
					VOOSMPTrackingEventImpl te1 = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_WHOLECONTENT_END,
							(int)ta1.getPeriodID(), (long)ta1.getElapsedTime(),-1, msg.arg2, null);
					mTracking.sendTrackingEvent(te1);
		  			msg.arg1 = ta1.getPeriodID();
					voLog.v(TAG, "[TRACKING]  ta.mPeriodID = " + ta1.getPeriodID() + " ta.mElapsedTime = " + ta1.getElapsedTime());
					break;
				// A null payload skips everything, including tracking. Unlike the start and end
				// cases, arg1 is left as native code sent it.
				case VO_ADSMANAGER_EVENT_TRACKING_ACTION:
					if (null != msg.obj) {
						parcel = (Parcel)msg.obj;
						ta = new VOOSMPTrackingAction();
						parcel.setDataPosition(0);
						ta.parse(parcel);
						parcel.recycle();
						voLog.v(TAG, "[TRACKING] ta.mAction = " +ta.getAction() + " ta.mPeriodID = " + ta.getPeriodID() + " ta.mElapsedTime = " + ta.getElapsedTime());
						// The action code is mapped to the enum, and each branch below sends its
						// own tracking type with the period ID and, for most, the elapsed time.
						VO_OSMP_ADSMANAGER_ACTION action = VO_OSMP_ADSMANAGER_ACTION.valueOf(ta.getAction());
						switch (action) {
						case VO_ADSMANAGER_ACTION_PLAYBACKSTART:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_PLAYBACKSTART");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_ACTION_START,
									ta.getPeriodID(), ta.getElapsedTime(), -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_DRAGSTART:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_DRAGSTART");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_DRAGSTART,
									ta.getPeriodID(), ta.getElapsedTime(), -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_BUFSTART:
							voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_BUFSTART");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_BUFSTART,
									ta.getPeriodID(), 0, -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_BUFEND:
							voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_BUFEND");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_BUFEND,
									ta.getPeriodID(), 0, -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_PAUSE:
							voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_PAUSE");
							// The pause flag is set before sending, so a later RESUME action
							// produces a RESUME event; the fourth value is 1.
							mPause = 1;
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PAUSE,
									ta.getPeriodID(), ta.getElapsedTime(), 1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_SEEKS:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_SEEKS");
							// The extension value travels as a one-element string array, and the
							// position from setDesPos goes in the fourth slot.
							String[] s = {String.valueOf(ta.getExtension())};
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_SEEKS,
									ta.getPeriodID(), ta.getElapsedTime(), mCurrPos, msg.arg2, s );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_SEEKEND:
							voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_SEEKEND");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_SEEKEND,
									ta.getPeriodID(), 0, -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_RESUME:
							voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_RESUME");
							// Without a preceding PAUSE or FORCESTOP nothing is sent, and a second
							// RESUME in a row is also silent because the flag is already cleared.
							if (mPause == 1) {
								voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_RESUME , continue to play");
								mPause = 0;									
								te = new VOOSMPTrackingEventImpl(
										VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_RESUME,
										ta.getPeriodID(), ta.getElapsedTime(),0, msg.arg2, null );
								mTracking.sendTrackingEvent(te);
							}
							break;
						case VO_ADSMANAGER_ACTION_FORCESTOP:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_FORCESTOP");
							// Sets the same flag as PAUSE, so a following RESUME is reported.
							mPause = 1;
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_FORCESTOP,
									ta.getPeriodID(), ta.getElapsedTime(), -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						// Both fullscreen branches send the same event type and differ only in the
						// fourth value: 1 for on, 0 for off.
						case VO_ADSMANAGER_ACTION_FULLSCREENON:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_FULLSCREENON");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYER_FULLSCREEN,
									ta.getPeriodID(), 0, 1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_FULLSCREENOFF:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_FULLSCREENOFF");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYER_FULLSCREEN,
									ta.getPeriodID(), 0, 0, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_CLICK:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_CLICK");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_CLICK,
									ta.getPeriodID(), ta.getElapsedTime(), -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_DESTROY:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_DESTROY");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_DESTROY,
									ta.getPeriodID(),ta.getElapsedTime(), -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						// Closed captions follow the same on/off pattern: 1 for on, 0 for off.
						case VO_ADSMANAGER_ACTION_SUBTITLEON:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_SUBTITLEON");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYER_CLOSEDCAPTION,
									ta.getPeriodID(), 0, 1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						case VO_ADSMANAGER_ACTION_SUBTITLEOFF:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_SUBTITLEOFF");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYER_CLOSEDCAPTION,
									ta.getPeriodID(), 0, 0, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						// Logged only; no tracking event is sent for this action.
						case VO_ADSMANAGER_ACTION_PLAYBACKCOMPLETE:
							voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_PLAYBACKCOMPLETE");
							break;
						case VO_ADSMANAGER_ACTION_CLOSE:
							voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_ACTION_CLICK");
							te = new VOOSMPTrackingEventImpl(
									VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_CLOSE,
									ta.getPeriodID(), ta.getElapsedTime(), -1, msg.arg2, null );
							mTracking.sendTrackingEvent(te);
							break;
						default:
							break;
						}
						// Replaced only after the inner switch, so the listener receives the
						// parsed action whichever branch ran.
						msg.obj = ta;
					}
					break;
				case VO_ADSMANAGER_EVENT_TRACKING_PERIODPRECENTAGE:
					if (null != msg.obj) {
						parcel = (Parcel)msg.obj;
						VOOSMPTrackingPercentage tp = new VOOSMPTrackingPercentage();
						// msg.obj points to the new object before parsing fills it, so the
						// listener sees the parsed values. The fourth slot carries the percentage.
						msg.obj = tp;
						parcel.setDataPosition(0);
						tp.parse(parcel);
						parcel.recycle();
						voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_PERIODPRECENTAGE tp.mPercentage = " + tp.getPercentage( ) + " tp.mPeriodID = " + tp.getPeriodID() + " tp.mElapsedTime = " + tp.getElapsedTime());
						VOOSMPTrackingEventImpl te2 = new VOOSMPTrackingEventImpl(
								VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PERCENTAGE,
								tp.getPeriodID(), tp.getElapsedTime(), tp.getPercentage(), msg.arg2, null );
						mTracking.sendTrackingEvent(te2);
					}
					break;
				case VO_ADSMANAGER_EVENT_TRACKING_WHOLECONTENTPRECENTAGE:
					if (null != msg.obj) {
						parcel = (Parcel)msg.obj;
						VOOSMPTrackingPercentage tp = new VOOSMPTrackingPercentage();
						// Same as the period percentage case, but for the whole content and with
						// its own tracking type.
						msg.obj = tp;
						parcel.setDataPosition(0);
						tp.parse(parcel);
						parcel.recycle();
						voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_WHOLECONTENTPRECENTAGE tp.mPercentage = " + tp.getPercentage( ) + " tp.mPeriodID = " + tp.getPeriodID() + " tp.mElapsedTime = " + tp.getElapsedTime());
						VOOSMPTrackingEventImpl te2 = new VOOSMPTrackingEventImpl(
								VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_WHOLECONTENT_PERCENTAGE,
								tp.getPeriodID(), tp.getElapsedTime(), tp.getPercentage(), msg.arg2, null );
						mTracking.sendTrackingEvent(te2);
					}
					break;
				case VO_ADSMANAGER_EVENT_TRACKING_TIMEPASSED:
					voLog.v(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_TRACKING_TIMEPASSED");
					// The passed time goes in the fourth slot with an elapsed time of 0; unlike
					// the tracking-action case, there is no null check on the payload.
					Parcel parcel4 = (Parcel)msg.obj;
					VOOSMPTrackingTimePassedInfoImpl info = new VOOSMPTrackingTimePassedInfoImpl();
					msg.obj = info;
					parcel4.setDataPosition(0);
					info.parse(parcel4);
					parcel4.recycle();
					long et  = info.getPassedTime();
					VOOSMPTrackingEventImpl te4 = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_TIMEPASSED,
							info.getPeriodID(), 0, et, msg.arg2, null );
					mTracking.sendTrackingEvent(te4);
					voLog.v(TAG, "[TRACKING]  ta.mPeriodID = " + info.getPeriodID() + " ta.mPassedTime = " + info.getPassedTime());
					break;
				// No payload is read; the event uses fixed values, including 0 rather than
				// msg.arg2 in the fifth slot.
				case VO_ADSMANAGER_EVENT_OPEN_COMPLETE:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_OPEN_COMPLETE");
					VOOSMPTrackingEvent te3 = new VOOSMPTrackingEventImpl(
							VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_OPEN_COMPLETE,
							-1, 0, -1, 0, null );
					voLog.i(TAG, "[TRACKING] event type name: " + te3.getEventType().name());
					mTracking.sendTrackingEvent(te3);
					
					break;
				// Logged only, though the message still reaches the listener below.
				case VO_ADSMANAGER_EVENT_SKIPPABLE:
					voLog.i(TAG, "[TRACKING] VO_ADSMANAGER_EVENT_SKIPPABLE");
					break;
				default:
					break;
				}
			}
			
			
			 // Tracking events for this message have already been sent by this point. After uninit
			 // only the listener call is skipped.
			 if (mNativeContext== 0) {
	            voLog.w(TAG, "VOOSMPADSManager went away with unhandled events");
	            return;
	        } 
	        // When mTracking was null, msg.obj is still the raw, unrecycled Parcel from native
	        // code.
	        if(mADSManager.getOnEventListener() != null) {
	        	mADSManager.getOnEventListener().onAdsEvent(msg.what, msg.arg1, msg.arg2, msg.obj);
	        }
	        
		  }
	}
	
	// Called from native code; posts the event to the handler and waits briefly for it to be handled
	private void adsCallBack(int msg, int ext1, int ext2, Object obj) {
        // Without a handler the event is dropped and the method returns at once.
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(msg, ext1, ext2, obj);
            mEventHandler.sendMessage(m);
            
            // Waits at most 20 × 5 ms = 100 ms while any message with the same code is still
            // queued, and stops early once it is handled. When called on the handler's own thread
            // the queue cannot drain, so the full 100 ms passes.
            for (int i = 0; mEventHandler.hasMessages(msg) && i < 20; i++) {
            	SystemClock.sleep(5);
            }
        }
	}

	/**
	 * Event codes equal a base plus a small offset, e.g. AD_START is base + 3; handleMessage
	 * compares them with msg.what.
	 */
	public final static int VO_ADSMANAGER_EVENT_BASE = 0xECB00000;
	public final static int VO_ADSMANAGER_EVENT_CONTENT_START = VO_ADSMANAGER_EVENT_BASE + 1;
	public final static int VO_ADSMANAGER_EVENT_CONTENT_END = VO_ADSMANAGER_EVENT_BASE + 2;
	public final static int VO_ADSMANAGER_EVENT_AD_START = VO_ADSMANAGER_EVENT_BASE + 3;
	public final static int VO_ADSMANAGER_EVENT_AD_END = VO_ADSMANAGER_EVENT_BASE + 4;
	public final static int VO_ADSMANAGER_EVENT_OPEN_COMPLETE = VO_ADSMANAGER_EVENT_BASE + 5;
	public final static int VO_ADSMANAGER_EVENT_WHOLECONTENT_START = VO_ADSMANAGER_EVENT_BASE + 6;
	public final static int VO_ADSMANAGER_EVENT_WHOLECONTENT_END = VO_ADSMANAGER_EVENT_BASE + 7;
	public final static int VO_ADSMANAGER_EVENT_SKIPPABLE = VO_ADSMANAGER_EVENT_BASE + 8;
	
	/**
	 * None of the error codes has a case in handleMessage, so they reach the listener with obj as
	 * native code sent it.
	 */
	public final static int VO_ADSMANAGER_EVENT_ERROR_BASE = 0xECBE0000;
	public final static int VO_ADSMANAGER_EVENT_ERROR_GEOBLOCK = VO_ADSMANAGER_EVENT_ERROR_BASE + 1 ;
	public final static int VO_ADSMANAGER_EVENT_ERROR_PID_INVALID = VO_ADSMANAGER_EVENT_ERROR_BASE + 2;
	public final static int VO_ADSMANAGER_EVENT_ERROR_PID_EXPIRED = VO_ADSMANAGER_EVENT_ERROR_BASE + 3;
	public final static int VO_ADSMANAGER_EVENT_ERROR_PID_NOTAVALIBLE = VO_ADSMANAGER_EVENT_ERROR_BASE + 4;
	public final static int VO_ADSMANAGER_EVENT_ERROR_SMIL_DOWNLOADFAIL = VO_ADSMANAGER_EVENT_ERROR_BASE + 5;
	public final static int VO_ADSMANAGER_EVENT_ERROR_SMIL_PARSEFAIL = VO_ADSMANAGER_EVENT_ERROR_BASE + 6;
	public final static int VO_ADSMANAGER_EVENT_ERROR_VMAP_AUTHFAIL = VO_ADSMANAGER_EVENT_ERROR_BASE + 7;
	public final static int VO_ADSMANAGER_EVENT_ERROR_VMAP_DOWNLOADFAIL = VO_ADSMANAGER_EVENT_ERROR_BASE + 8;
	public final static int VO_ADSMANAGER_EVENT_ERROR_VMAP_PARSEERROR = VO_ADSMANAGER_EVENT_ERROR_BASE + 9;

	
	
	/**
	 * Declared out of offset order (4, 3, 5, 2, 6, 7); the values, not the declaration order,
	 * decide which case runs.
	 */
	public final static int VO_ADSMANAGER_EVENT_TRACKING_BASE = 0xECB10000;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_WHOLECONTENTPRECENTAGE = VO_ADSMANAGER_EVENT_TRACKING_BASE + 4;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_PERIODPRECENTAGE = VO_ADSMANAGER_EVENT_TRACKING_BASE + 3;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TIMEPASSED = VO_ADSMANAGER_EVENT_TRACKING_BASE + 5;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_ACTION = VO_ADSMANAGER_EVENT_TRACKING_BASE + 2;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_SEGMENTSTART = VO_ADSMANAGER_EVENT_TRACKING_BASE + 6;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_SEGMENTEND = VO_ADSMANAGER_EVENT_TRACKING_BASE + 7;
	
	/**
	 * These offsets match the ad-level cases handled at the top of handleMessage's switch.
	 */
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE = 0xECB11000;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_START = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x1;

	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_FIRST_QUARTILE = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x2;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_MID_POINT = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x3;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_THIRD_QUARTILE = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x4;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_COMPLETE = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x5;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_CREATIVE_VIEW = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x6;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_MUTE = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x7;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_UNMUTE = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x8;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_PAUSE = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0x9;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_RESUME = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0xA;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_FULLSCREEN = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0xB;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_IMPRESSION = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0xC;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_SKIP = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0xD;
	public final static int VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_AD_CLOSELINEAR = VO_ADSMANAGER_EVENT_TRACKING_TRACKINGEVENTS_BASE + 0xE;
	
	/**
	 * Customer-engine codes have no case in handleMessage and pass through to the listener
	 * unchanged.
	 */
	public final static int VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_BASE = 0xECBF0000;
	public final static int VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_URL_RECEIVED = VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_BASE + 0x1;
	public final static int VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_DURATION_INFO_RECEIVED = VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_BASE + 0x2;
	public final static int VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_AD_PROGRESS_RECEIVED = VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_BASE + 0x3;
	public final static int VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_AD_EVENT_STARTED = VO_ADSMANAGER_EVENT_CUSTOMER_ENGINE_BASE + 0x4;
}
