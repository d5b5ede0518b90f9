/*
 * Runs a keepsake flow inside one portrait-locked activity by swapping four fragments (pick-first,
 * pick, edit, result) in a single frame. Fragments call back into it through onKeepsakeSelected,
 * onStartOver, requestFragmentForResult, onFragmentResult and showSubmitButton, and each of these
 * funnels into selectFragment. selectFragment either adds a new fragment to the back stack under
 * its tag or pops back to one that already exists. The current State and fragment type survive
 * configuration changes through the retained non-configuration instance. Two static helpers build
 * a file location under external storage for saved media.
 */
package com.belravel.nrl.live.keepsake;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

import java.io.File;

public class KeepsakePickFirstActivity extends YinzUniversalActivity implements View.OnClickListener{

    private boolean submitVisible = false;
    private String title;

    private KeepsakePickFirstFragment firstFragment;
    private KeepsakeNewResultFragment resultFragment;
    private KeepsakeEditFragment editFragment;
    private KeepsakePickFragment pickFragment;
    private MenuItem submitItem;
    private FragmentType currentFragType;

    /**
     * These tags are static, so every instance shares them, and they hold "" until onCreate loads
     * them from string resources.
     */
    private static String PICK_FIRST_FRAG_TAG = "";
    private static String RESULT_FRAG_TAG = "";
    private static String EDIT_FRAG_TAG = "";
    private static String PICK_FRAG_TAG = "";

    public static final int RESULT_MEMORY_ERROR = 291;
    public static final int RESULT_WRITE_ERROR = 292;
    public static final int TWEET_COMPOSER_REQUEST_CODE = 100;
    /**
     * The request codes are matched in requestFragmentForResult and onFragmentResult, and any
     * other code falls through both switches with no effect.
     */
    public static final int REQUEST_PICK_KEEPSAKE = 1;
    public static final int REQUEST_EDIT_KEEPSAKE = 2;
    public static final String EXTRA_TITLE = "Keepsake Activity title";

    public enum State {
        NEED_PREVIEW, S0_NEED_PHOTO, S1_EDIT, S2_SUBMITTING, S3_WAIT_SAVE, S4_SAVING
    }

    /**
     * Starts at NEED_PREVIEW on a fresh launch, is changed only through setState, and is carried
     * across configuration changes in KeepsakeState.
     */
    private State state;

    public enum FragmentType {
        RESULT, EDIT, PICK, PICK_FIRST
    }

    private Keepsake selectedKeepsake;

    /**
     * Holds the value that onRetainCustomNonConfigurationInstance hands back to onCreate. It
     * carries only the state and fragment type, so selectedKeepsake and single_keepsake start
     * again from their defaults after a recreate.
     */
    private class KeepsakeState {

        public State state;
        public FragmentType fragType;

        public KeepsakeState(State s, FragmentType fragType){
            state = s;
            this.fragType = fragType;
        }
    }

    /**
     * Decides in onFragmentResult whether an edit result goes to the result fragment (true) or the
     * pick fragment (false).
     */
    private boolean single_keepsake = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The tags must be resolved first, because the findFragmentByTag lookup at the end of
        // onCreate depends on them.
        PICK_FIRST_FRAG_TAG = getResources().getString(R.string.keepsake_pick_first_fragment_tag);
        RESULT_FRAG_TAG = getResources().getString(R.string.keepsake_result_fragment_tag);
        PICK_FRAG_TAG = getResources().getString(R.string.keepsake_pick_fragment_tag);
        EDIT_FRAG_TAG = getResources().getString(R.string.keepsake_edit_fragment_tag);

        // This is null on a first launch, which clears the image cache and starts at PICK_FIRST.
        // After a configuration change it is the KeepsakeState returned below.
        KeepsakeState keepsakeState = (KeepsakeState) getLastCustomNonConfigurationInstance();
        if (keepsakeState == null){
            ImageCache.clearCache();
            DLog.v("Keepsake", "state was null");
            state = State.NEED_PREVIEW;
            currentFragType = FragmentType.PICK_FIRST;
        } else {
            state = keepsakeState.state;
            currentFragType = keepsakeState.fragType;
            DLog.v("Keepsake", "Found state in on create: " + state);
        }
        if (getIntent().hasExtra(EXTRA_TITLE)) title = getIntent().getStringExtra(EXTRA_TITLE);
        else title = getResources().getString(R.string.keepsake_titlebar_title);

        setIntent(getIntent());
        // Only the last requested orientation stays in effect, so the LOCKED request replaces the
        // PORTRAIT one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        super.onCreate(savedInstanceState);

        DLog.v("Keepsake", "Looking for fragment in the support manager");
        firstFragment = (KeepsakePickFirstFragment) getSupportFragmentManager().findFragmentByTag(PICK_FIRST_FRAG_TAG);
        DLog.v("Keepsake", "Found result fragment in layout: " + ((firstFragment == null) ? false:true));
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Snapshots the current fields at the moment of the configuration change, to be read back
        // through getLastCustomNonConfigurationInstance.
        return new KeepsakeState(state, currentFragType);
    }

    @Override
    protected void populateViews() {

        super.populateViews();
        // The layout supplies keepsake_activity_frame, the container that every fragment
        // transaction in selectFragment replaces.
        setContentView(R.layout.keepsake_activity);
        setFeatureTitle(title);
    }

    @Override
    public int getAnalyticsMajorResource() {

        return R.string.analytics_res_major_keepsake_select;
    }


    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.keepsake;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // The submit item is cached so that showSubmitButton can tell whether the menu exists yet.
        // If the item is missing, the method returns false, and Android then does not show the
        // menu.
        submitItem = menu.findItem(R.id.action_submit);
        if (submitItem != null){
            tintMenuIcon(this, submitItem);
            // Visibility is reapplied from submitVisible on every rebuild of the menu.
            submitItem.setVisible(submitVisible);
        } else return false;

        return true;
    }

    @Override
    protected boolean isTopLevelActivity() {

        return true;
    }

    public void onKeepsakeSelected(Keepsake keepsake){

        selectedKeepsake = keepsake;
        selectFragment(FragmentType.RESULT, null);
    }

    public void onStartOver(){
        selectedKeepsake = null;
        selectFragment(FragmentType.PICK_FIRST, null);
    }

    /**
     * Looks up all four fragments by tag each time, so the fields reflect the fragment manager
     * rather than earlier calls. RESULT, PICK_FIRST and PICK reuse an existing fragment by popping
     * back to it and return without committing anything. EDIT is always replaced into the frame
     * and pushed, reusing an existing instance when one is found.
     */
    private void selectFragment(FragmentType fragmentType, Bundle bundle){

        currentFragType = fragmentType;
        firstFragment = (KeepsakePickFirstFragment) getSupportFragmentManager().findFragmentByTag(PICK_FIRST_FRAG_TAG);
        resultFragment = (KeepsakeNewResultFragment) getSupportFragmentManager().findFragmentByTag(RESULT_FRAG_TAG);
        editFragment = (KeepsakeEditFragment) getSupportFragmentManager().findFragmentByTag(EDIT_FRAG_TAG);
        pickFragment = (KeepsakePickFragment) getSupportFragmentManager().findFragmentByTag(PICK_FRAG_TAG);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Each path that reaches addToBackStack has set this tag, because the paths that find an
        // existing fragment return early.
        String tag = "";
        DLog.v("Keepsake", "Selecting fragment type: " + fragmentType);
        switch (fragmentType){
            case RESULT:
                if (resultFragment == null) {
                    resultFragment = KeepsakeNewResultFragment.newInstance(selectedKeepsake);
                    transaction.replace(R.id.keepsake_activity_frame, resultFragment, RESULT_FRAG_TAG);
                    tag = RESULT_FRAG_TAG;
                    DLog.v("Keepsake", "Adding Fragment to back stack: " + RESULT_FRAG_TAG);
                }
                else {
                    DLog.v("Keepsake", "Found frag already on back stack and popping to: " + RESULT_FRAG_TAG);
                    // Flag 0 pops only the entries above the one named RESULT_FRAG_TAG and keeps
                    // that entry. For example, with a stack of RESULT then PICK, only PICK is
                    // removed.
                    getSupportFragmentManager().popBackStack(RESULT_FRAG_TAG, 0);
                    // The pop is asynchronous, so the back stack count is logged a second later,
                    // once it has settled.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DLog.v("Keepsake",
                                    "Back stack count after popping: " +
                                            getSupportFragmentManager().getBackStackEntryCount());
                        }
                    }, 1000);
                    return;
                }
                break;

            case EDIT:
                if (editFragment == null){
                    editFragment = KeepsakeEditFragment.newInstance(bundle);
                }
                // A retained fragment keeps its instance when the activity is recreated.
                editFragment.setRetainInstance(true);
                transaction.replace(R.id.keepsake_activity_frame, editFragment, EDIT_FRAG_TAG);
                tag = EDIT_FRAG_TAG;
                DLog.v("Keepsake", "Adding Fragment to back stack: " + EDIT_FRAG_TAG);
                break;

            case PICK_FIRST:
                if (firstFragment == null) {
                    firstFragment = KeepsakePickFirstFragment.newInstance();
                    transaction.replace(R.id.keepsake_activity_frame, firstFragment, PICK_FIRST_FRAG_TAG);
                    tag = PICK_FIRST_FRAG_TAG;
                    DLog.v("Keepsake", "Adding Fragment to back stack: " + PICK_FIRST_FRAG_TAG);
                }
                else {
                    DLog.v("Keepsake", "Found frag already on back stack and popping to: " + PICK_FIRST_FRAG_TAG);
                    // The first fragment comes from the layout and has no back-stack entry of
                    // its own, so every entry above it is popped.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DLog.v("Keepsake",
                                    "Back stack count after popping: " +
                                            getSupportFragmentManager().getBackStackEntryCount());
                        }
                    }, 1000);
                    return;
                }

                break;

            case PICK:
                if (pickFragment == null) {
                    DLog.v("Keepsake", "Pick was null: " + PICK_FRAG_TAG);
                    pickFragment = KeepsakePickFragment.newInstance(bundle);
                    transaction.replace(R.id.keepsake_activity_frame, pickFragment, PICK_FRAG_TAG);
                    tag = PICK_FRAG_TAG;
                    DLog.v("Keepsake", "Adding Fragment to back stack: " + PICK_FRAG_TAG);
                }
                else {
                    DLog.v("Keepsake", "Found frag already on back stack and popping to: " + PICK_FRAG_TAG);
                    getSupportFragmentManager().popBackStack(PICK_FRAG_TAG, 0);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DLog.v("Keepsake",
                                    "Back stack count after popping: " +
                                            getSupportFragmentManager().getBackStackEntryCount());
                        }
                    }, 1000);
                    return;
                }
        }

        // The back stack entry is named with the fragment tag, which is the name the
        // popBackStack(tag, 0) calls above match on.
        transaction.addToBackStack(tag);
        // commit is asynchronous, but the fragment fields were already assigned above. That is why
        // onFragmentResult can call onResult on them straight after selectFragment.
        transaction.commit();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DLog.v("Keepsake",
                        "Committed frag transaction.  Back stack count: " + getSupportFragmentManager().getBackStackEntryCount());
            }
        }, 1000);
    }

    public void showSubmitButton(boolean show){

        // Before the menu has been created, the request is dropped and submitVisible keeps its old
        // value.
        if (submitItem != null) {
            submitVisible = show;
            // Invalidating makes onCreateOptionsMenu run again, and that is where submitVisible is
            // applied to the item.
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DLog.v("Keepsake", "CALLING ON DESTROY IN RESULT ACTIVITY");
    }

    public void setState(State s){
        state = s;
    }

    /**
     * Lets a fragment open the edit or pick fragment, passing the bundle through to its
     * newInstance call.
     */
    public void requestFragmentForResult(int requestCode, Bundle bundle){

        switch (requestCode){
            case REQUEST_EDIT_KEEPSAKE:
                currentFragType = FragmentType.EDIT;
                selectFragment(currentFragType, bundle);
                break;

            case REQUEST_PICK_KEEPSAKE:
                currentFragType = FragmentType.PICK;
                selectFragment(currentFragType, bundle);
                break;
        }
    }

    /**
     * Routes a finished sub-flow back to the fragment that should handle it. An edit result goes
     * to RESULT or PICK depending on single_keepsake, and a pick result always goes to RESULT.
     * selectFragment is called first so that the target field is filled, either with a new
     * instance or with the one found by tag, before onResult is called on it.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data){
        DLog.v("Keepsake", "Calling on Fragment result: " + currentFragType);

        switch (requestCode){
            case REQUEST_EDIT_KEEPSAKE:
                if (single_keepsake){
                    currentFragType = FragmentType.RESULT;
                    selectFragment(currentFragType, null);
                    resultFragment.onResult(requestCode, resultCode, data);
                }
                else {
                    DLog.v("Keepsake", "Calling PickFragment onResult for request code: " + requestCode + " resultCOde: " + resultCode);
                    currentFragType = FragmentType.PICK;
                    selectFragment(currentFragType, null);
                    pickFragment.onResult(requestCode, resultCode, data);
                }
                break;

            case REQUEST_PICK_KEEPSAKE:
                currentFragType = FragmentType.RESULT;
                selectFragment(currentFragType, null);
                resultFragment.onResult(requestCode, resultCode, data);
                break;
        }
    }


    public void setSingleKeepsake(boolean b){
        single_keepsake = b;
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);
    }

    /** Create a file Uri for saving an image or video */
    public static Uri getOutputMediaFileUri(Context context, String fname){
        // Returns null when the media directory cannot be created.
        File file = getOutputMediaFile(context, fname);
        return file == null ? null : Uri.fromFile(file);
    }

    /** Create a File for saving an image or video */
    public static File getOutputMediaFile(Context context, String fname){

        // The path is built as external storage root, then the directory named by
        // media_directory_name, then fname. For example, fname "a.jpg" gives root/media dir/a.jpg.
        File ex_dir = Environment.getExternalStorageDirectory();
        File mediaStorageDir = new File(ex_dir, context.getResources().getString(R.string.media_directory_name));
        // Only the parent directory is ever created here, and the media file itself is left for
        // the caller to write.
        File mediaFile = new File(mediaStorageDir, fname);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()){
            // mkdirs also creates any missing parent directories, and a false result means the
            // directory could not be made.
            if (!mediaStorageDir.mkdirs()){
                return null;
            }
        }
        return mediaFile;
    }
}
