/*
 * Keeps a process-wide singleton that holds the onboarding pages to show and remembers which ones
 * the user has viewed. An init method must run first: it creates the instance once and fills it
 * from a server document, asynchronously, or from a bundled config file. loadOnBoardingPages
 * filters the config's Item nodes by platform and form factor into mAllPages and the shown list
 * mOnboardingPages. Viewed page ids are stored as one comma-joined string in SharedPreferences,
 * which viewedPage, markAllAsViewed and getFirstNonViewedPage reread on every call.
 */
package com.belravel.common.android.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnboardingConfig {

    private static final String TAG = OnboardingConfig.class.getSimpleName();
    /**
     * Set by loadOnBoardingPages and cleared by markAllAsViewed. viewedPage does not update it
     * when it records a single page.
     */
    private boolean mHasOnboardingPagestoShow;

    public boolean hasOnBoardingPagesToShow() {
        return mHasOnboardingPagestoShow;
    }

    private static OnboardingConfig instance;

    /**
     * Emits the parsed onboarding document, or null when the request throws or returns a
     * non-success status.
     */
    private static Observable<Node> getOnboardingConfigNodeObservable(final String config_server_url) {
        //noinspection unchecked
        return (Observable) Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                OkHttpClient httpClient = OkConnectionFactory.getOkHttpClient();

                // The path is appended to the given base URL as is, so a base that ends in a slash
                // yields a double slash.
                Request request = new Request.Builder()
                        .url(config_server_url + "/Config/Onboarding")
                        .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
                        .build();

                try {

                    DLog.v("RxLoad", "Requesting: " + request.url().toString());

                    Response response = httpClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        try {
                            // ok turn raw data into Node document
                            byte[] data = response.body().bytes();

                            return NodeFactory.nodeFromBytes(data);
                        } catch (IOException e) {
                            // A body that cannot be read gives a freshly constructed Node rather
                            // than null, so the subscriber's null check does not stop it.
                            return new Node();
                        }
                    }
                    response.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached after a non-success status or an IOException from execute. The
                // subscriber drops the null.
                return null;
            }
        });
    }

    /**
     * Returns null until init, initFromConfigFile or initForCustomOnboarding has run.
     */
    public static OnboardingConfig getInstance() {

        return instance;
    }

    /**
     * Same as the full overload with checkUnAcknowlegPages set to true.
     */
    public static void init(Context context, boolean loadFromServer, String config_server_url,
                            OnboardingSettingsChecker settingsChecker, OnboardingPageActionFactory pageActionFactory) {
        init(context, loadFromServer, config_server_url, settingsChecker, pageActionFactory, true);
    }

    public static void init(Context context, boolean loadFromServer, String config_server_url,
                            OnboardingSettingsChecker settingsChecker, OnboardingPageActionFactory pageActionFactory, boolean checkUnAcknowlegPages) {

        // Only the first call builds and loads the instance. Later calls keep its pages and only
        // replace the two settings written below.
        if (instance == null) {
            instance = new OnboardingConfig();

            if (loadFromServer) {
                // The fetch runs on the io scheduler and the pages are added on the main thread.
                // Until that callback fires, the instance has no pages and
                // hasOnBoardingPagesToShow returns false. This path always passes false for the
                // three settings-page flags.
                getOnboardingConfigNodeObservable(config_server_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Node>() {
                            @Override
                            public void call(Node onboarding) {
                                if (onboarding == null) return;
                                loadOnBoardingPages(context, onboarding, settingsChecker, checkUnAcknowlegPages, false, false, false);
                            }
                        });

            }
        }

        // Written on every call, even when the instance already existed.
        instance.mLoadOnlyUnackedPages = checkUnAcknowlegPages;

        instance.mPageActionFactory = pageActionFactory;
    }

    /**
     * Loads the onboarding pages from a config file.
     */
    public static void initFromConfigFile(Context context, boolean loadFromConfig,
                                          String config_file_name, OnboardingSettingsChecker settingsChecker,
                                          OnboardingPageActionFactory pageActionFactory, boolean loadOnlyUnackedPages ,boolean showFirstTimeInstalled, boolean initializeSettingsPage, boolean hasViewedSettingsPage) {

        if (instance == null) {
            instance = new OnboardingConfig();

            if (loadFromConfig) {
                // Both a null and an empty name fall back to the default.
                if (TextUtils.isEmpty(config_file_name)) {
                    // no config name given, fall back to the default config.
                    config_file_name = "onboarding";
                }

                // Loaded synchronously, so the pages are ready when this method returns.
                Node onboardingNode = ConfigLoader.retrieveConfig(config_file_name);

                loadOnBoardingPages(context, onboardingNode, settingsChecker, loadOnlyUnackedPages, showFirstTimeInstalled, initializeSettingsPage, hasViewedSettingsPage);

            }
        }

        instance.mLoadOnlyUnackedPages = loadOnlyUnackedPages;

        instance.mPageActionFactory = pageActionFactory;
    }

    // adds the onboarding pages that apply to this platform and form factor.
    private static void loadOnBoardingPages(Context context, Node onboarding, OnboardingSettingsChecker settingsChecker,
                                            boolean checkUnAcknowlegPages, boolean showFirstTimeInstalled,  boolean initializeSettingsPage, boolean hasViewedSettingsPage) {

        // Assumes instance is already set; both callers create it before calling here.
        ArrayList<Node> items = onboarding.getChildrenWithName("Item");

        SharedPreferences preferences = OnboardingConfig.getSharedPreferences(context);
        List<String> viewed_ids = loadViewedPages(preferences);
        instance.mHasOnboardingPagestoShow = false;

        DLog.v("onBoardingConfig", "item size : " + items.size());
        for (int i = 0; i < items.size(); i++) {

            Node item = items.get(i);
            // For example, on a tablet (BaseConfig.isTABLET true) formFactor is "t", and on a
            // phone it is "m".
            String formFactor = BaseConfig.isTABLET ? "t" : "m";

            // An item without Platforms applies everywhere. Otherwise its value must contain A or
            // a, so "iA" passes and "i" does not.
            if (!item.hasAttributeWithName("Platforms") || item.hasAttributeWithName("Platforms") &&
                    (item.getAttributeWithName("Platforms").contains("A") ||
                    item.getAttributeWithName("Platforms").contains("a"))) {

                // FormFactors must equal formFactor exactly. "m" passes on a phone, but a combined
                // value such as "mt" matches neither form factor.
                if (!item.hasAttributeWithName("FormFactors")
                        || (item.hasAttributeWithName("FormFactors") && item.getAttributeWithName("FormFactors")
                        .equals(formFactor))) {

                    // i is the item's index among all Item nodes, including the ones filtered out.
                    OnboardingPage page = OnboardingPage.create(item, i);
                    // add all pages to this list
                    instance.mAllPages.add(page);

                    // Here a page is shown when its id is not among the viewed ids and
                    // settingsChecker reports no opt-in for its action. Separately, when
                    // showFirstTimeInstalled and initializeSettingsPage are true and
                    // hasViewedSettingsPage is false, every remaining matching page is added too.
                    // The contains check keeps a page from being added twice.
                    if (checkUnAcknowlegPages) { // we check if pages have already been acknowleged.
                        if (!viewed_ids.contains(page.id) && !settingsChecker.hasOptedIn(page.action)) {
                            instance.mOnboardingPages.add(page);
                            instance.mHasOnboardingPagestoShow = true;
                        }

                        // check to see if setting page has to be loaded.
                        if (showFirstTimeInstalled && initializeSettingsPage && !hasViewedSettingsPage
                                && !instance.mOnboardingPages.contains(page)) {
                            // update this to indicate that we do have pages to show.
                            instance.mOnboardingPages.add(page);
                            instance.mHasOnboardingPagestoShow = true;
                        }
                    } else {
                        // Without the check, every matching page is shown, and the flag only
                        // records whether at least one of them is still unviewed.
                        instance.mOnboardingPages.add(page);
                        if (!viewed_ids.contains(page.id)) {
                            instance.mHasOnboardingPagestoShow = true;
                        }
                    }
                }

                // Refreshed after each platform-matching item, so after the loop it equals the
                // final size of mOnboardingPages.
                instance.mTotalNumberOfPages = instance.mOnboardingPages.size();
                Log.v("onBoardingConfig", "mTotalNumOfPAges : " + instance.mTotalNumberOfPages);
            }
        }
    }

    private boolean mLoadOnlyUnackedPages;
    /**
     * The pages shown to the user, in config order. Indexes passed to getPage(int) refer to this
     * list.
     */
    private List<OnboardingPage> mOnboardingPages = new ArrayList<>();
    // keep reference to all the pages even though they've been viewed.
    private List<OnboardingPage> mAllPages = new ArrayList<>();

    /**
     * A snapshot written in loadOnBoardingPages.
     */
    private int mTotalNumberOfPages;

    private static final String SHARED_PREFS_NAME = "OnboardingSharedPrefs";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }


    private static final String VIEWED_PAGES = "OnboardingConfig.VIEWED_PAGES";

    /**
     * Parses the comma-joined id string, so "a,b" gives [a, b], and a missing preference gives an
     * empty list. The result is a new ArrayList, so callers may add to it.
     */
    private static List<String> loadViewedPages(SharedPreferences preferences) {
        String viewed_page_str = preferences.getString(VIEWED_PAGES, null);
        if (viewed_page_str != null) {
            String split[] = viewed_page_str.split(",");
            return new ArrayList<String>(Arrays.asList(split));
        }

        return new ArrayList<String>();
    }

    /**
     * Appends id without checking for duplicates. Stored "a,b" plus id "c" gives "a,b,c", and
     * nothing stored gives "c". An id that contains a comma later splits into two entries.
     */
    public void viewedPage(Context context, String id) {
        List<String> ids = loadViewedPages(OnboardingConfig.getSharedPreferences(context));
        StringBuilder builder = new StringBuilder();
        for (String s : ids) {
            builder.append(s).append(",");
        }

        builder.append(id);


        SharedPreferences.Editor editor = OnboardingConfig.getSharedPreferences(context).edit();
        editor.putString(VIEWED_PAGES, builder.toString());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next loadViewedPages already sees the new id.
        editor.apply();

    }

    /**
     * Adds only the ids in mOnboardingPages, not mAllPages, then rewrites the joined string. The
     * cleared flag lives only in this instance.
     */
    public void markAllAsViewed(Context context) {
        mHasOnboardingPagestoShow = false;
        List<String> ids = loadViewedPages(OnboardingConfig.getSharedPreferences(context));
        for (OnboardingPage onboardingPage : mOnboardingPages) {
            ids.add(onboardingPage.id);
        }

        SharedPreferences.Editor editor = OnboardingConfig.getSharedPreferences(context).edit();
        editor.putString(VIEWED_PAGES, TextUtils.join(",", ids));
        editor.apply();
    }

    public OnboardingPage getPage(int i) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getNumberOfPages() minus 1.
        return mOnboardingPages.get(i);
    }

    public int getTotalNumberOfPages() {
        return mTotalNumberOfPages;
    }

    public int getNumberOfPages() {
        // The live size of the shown list, unlike the stored total.
        return mOnboardingPages.size();
    }


    public OnboardingPageActionFactory getPageActionFactory() {
        return mPageActionFactory;
    }


    /**
     * Rereads preferences on each call, so pages recorded by viewedPage are skipped. Returns null
     * when every shown page has been viewed or the list is empty.
     */
    public OnboardingPage getFirstNonViewedPage(Context context) {
        List<String> viewedPages = loadViewedPages(OnboardingConfig.getSharedPreferences(context));
        for (OnboardingPage pg : mOnboardingPages) {
            if (!viewedPages.contains(pg.id)) {
                return pg;
            }
        }

        return null;

    }


    /**
     * Looks only in the shown list. pageID must be non-null because equals is called on it, and an
     * unknown id gives null.
     */
    public OnboardingPage getPage(String pageID) {
        for (OnboardingPage pg : mOnboardingPages) {
            if (pageID.equals(pg.id)) {
                return pg;
            }
        }

        return null;
    }

    /**
     * Searches mAllPages, so a page still counts after it was viewed or left out by the
     * acknowledgement checks. Returns false whenever YinzMenuActivity.ONBOARDING_ENABLED is false.
     */
    public boolean hasPage(OnboardingPage.PageActionType pageActionType) {

        if (!YinzMenuActivity.ONBOARDING_ENABLED) {
            return false;
        }

        if (mAllPages.size() == 0) return false;

        for (OnboardingPage pg : mAllPages) {
            if (pg.action == pageActionType) {
                return true;
            }
        }

        return false;
    }

    private OnboardingPageActionFactory mPageActionFactory;

    private boolean usesCustomOnboarding = false;
    /**
     * Sets up an instance that uses custom onboarding.
     */
    public static void initForCustomOnboarding() {
        // Does nothing if another init ran first, so the custom flag then stays false. An instance
        // made here has no pages.
        if (instance == null) {
            instance  = new OnboardingConfig();
            instance.usesCustomOnboarding = true;
        }
    }
    public boolean usesCustomOnboarding() {
        return usesCustomOnboarding;
    }

    /***
     * Share preferences and methods in here.
     ****/

    private static final String LOCATION_OPT_IN_PREF_FILE = "LOCATION_OPT_IN_PREF_FILE file name";
    private static final String LOCATION_OPT_IN_PREF_NAME = "LOCATION_OPT_IN_PREF_NAME";

    /**
     * Uses its own preference file, separate from the viewed-pages store, and returns false when
     * nothing was saved.
     */
    public static boolean preSDK23IsLocationOptedIn(Context context) {
        SharedPreferences pref = context.getSharedPreferences(LOCATION_OPT_IN_PREF_FILE, Context.MODE_PRIVATE);
        return pref.getBoolean(LOCATION_OPT_IN_PREF_NAME, false);
    }

    public static void preSDK23OptInLocation(Context context, boolean optedIn) {
        SharedPreferences pref = context.getSharedPreferences(LOCATION_OPT_IN_PREF_FILE, Context.MODE_PRIVATE);
        // commit writes synchronously, and its boolean result is ignored.
        pref.edit().putBoolean(LOCATION_OPT_IN_PREF_NAME, optedIn).commit();
    }
}
