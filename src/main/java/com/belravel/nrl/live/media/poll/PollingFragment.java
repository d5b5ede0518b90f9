/*
 * Shows one poll inside an article and lets the user vote on it once. The LoadingFragment loader
 * machinery fetches the poll XML for pollId, loadWithNode turns it into PollData, and populate
 * then draws either radio-button options or a results graph. Which one it draws depends on whether
 * the poll is enabled and whether a choice for its id is already stored in shared preferences.
 * Clicking an option arms the vote button, and postVote sends the chosen answer id with OkHttp. On
 * success the callback parses the reply into new PollData, stores the choice and redraws the
 * results on the UI thread; on failure it re-enables the controls.
 */
package com.belravel.nrl.live.media.poll;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PollingFragment extends LoadingFragment implements Callback {

    /**
     * Shared preferences file that maps a poll id to the option id the user voted for.
     * getSavedUserChoice reads it and persistUserChoice writes it.
     */
    private static final String PREF_POLLS = "pref_article_polls";
    /**
     * Loader type id; loadWithNode only acts on this value.
     */
    private static final int TYPE_POLLING_LOADER = 23;
    private static final int SEPARATOR_HEIGHT_DP = 1;
    private static final int SEPARATOR_SIDE_MARGIN_DP = 10;

    private static final String TAG = PollingFragment.class.getSimpleName();

    private DataLoader pollingLoader;
    /**
     * Stays null until the first load, and loadRequired fetches only while it is null. A
     * successful vote replaces it with the server's reply.
     */
    PollData pollData;
    @BindView(R.id.poll_title)
    TextView pollTitle;
    @BindView(R.id.question_text)
    TextView pollQuestion;
    @BindView(R.id.options)
    RadioGroup optionGroup;
    @BindView(R.id.btn_vote)
    Button voteButton;
    @BindView(R.id.results_container)
    LinearLayout resultsContainer;
    @BindView(R.id.total_votes)
    TextView totalVotes;

    /**
     * Set from the clicked radio button's tag. postVote sends it as answerId and onResponse
     * persists it.
     */
    private String userSelectedOptionId;
    /**
     * Application context taken in onAttach so that persistUserChoice, which runs in onResponse
     * before any isAdded check, does not depend on getActivity().
     */
    private Context appContext;
    private boolean postInProcess = false;
    /**
     * Set only when the host activity implements PollInterface, so it can stay null; every call
     * site checks for that.
     */
    private PollInterface pollListener;

    /**
     * Lets the host know when a vote request starts and ends. The end call comes from OkHttp's
     * callback thread, not the main thread.
     */
    public interface PollInterface {
        void onPollNetworkRequestStarted();
        void onPollNetworkRequestEnded();
    }

    private static final String ARG_POLLID = "poll_id";

    private String pollId;

    /**
     * Stores the poll id in the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static PollingFragment newInstance(String pollId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_POLLID, pollId);
        PollingFragment fragment = new PollingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances created through newInstance.
        pollId = getArguments().getString(ARG_POLLID);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        appContext = activity.getApplicationContext();

        if (activity instanceof PollInterface) {
            pollListener = (PollInterface) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen on the returned view before populate touches any @BindView field.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initLoaders () {
        super.initLoaders();

        // The loader fetches only while pollData is null, using pollId and the poll question path.
        // loadWithNode below handles the node it yields.
        pollingLoader = new DataLoader (TYPE_POLLING_LOADER, this) {
            @Override
            protected boolean loadRequired() {
                return (pollData == null);
            }

            @Override
            protected String getLoadingId() {
                return pollId;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_POLL_QUESTION;
            }
        };
    }

    @Override
    protected void dispatchLoaders () {
        super.dispatchLoaders();
        pollingLoader.dispatchLoad(true);
    }


    @Override
    protected void dispatchLoadersRefresh (boolean forced) {
        super.dispatchLoadersRefresh(forced);

        // Guards against a refresh arriving before initLoaders has created the loader.
        if (pollingLoader != null) {
            pollingLoader.refresh(forced);
        }
    }

    @Override
    protected void loadWithNode (int loadingType, Node node) {
        if (loadingType == TYPE_POLLING_LOADER) {
            pollData = new PollData(node);
        }
    }

    @Override
    protected void populate(int loadingType) {

        // populate can run after the fragment has left its activity, when getActivity() and the
        // bound views are no longer usable.
        if (!this.isAdded()) return;

        //hide the loading spinner
        if (getActivity() instanceof YinzMenuActivity) ((YinzMenuActivity)getActivity()).postHideSpinner();
        else if (getActivity() instanceof YinzUniversalActivity) ((YinzUniversalActivity)getActivity()).postHideSpinner();

        //set button color to gray
        voteButton.setBackground(ContextCompat.getDrawable(voteButton.getContext(), R.drawable.gray_border_button_rounded));
        voteButton.setTextColor(ContextCompat.getColor(voteButton.getContext(), R.color.disabled_grey));

        //set fonts
        pollTitle.setTypeface(FontService.RL2Regular(getActivity()));
        pollQuestion.setTypeface(FontService.RL2Medium(getActivity()));

        //set values
        pollTitle.setText(pollData.getPollTitle());
        pollQuestion.setText(pollData.getPollQuestion());

        //If user returns to article and has already voted than hide options and show results
        //otherwise check if poll is enabled before showing options to vote
        if (pollData.isEnabled() && getSavedUserChoice(pollData.getId()) == null) {
            renderOptions();
        } else {
            renderResults();
        }
    }

    private void renderOptions() {

        //Make radio buttons and button visible
        optionGroup.setVisibility(View.VISIBLE);
        voteButton.setVisibility(View.VISIBLE);

        //hide results
        resultsContainer.setVisibility(View.GONE);
        totalVotes.setVisibility(View.GONE);

        //add separator before options
        if (!pollData.getOptions().isEmpty()) {
            optionGroup.addView(getOptionSeparatorView());
        }

        //dynamically create option radio buttons
        for (PollData.PollOption option : pollData.getOptions()) {
            AppCompatRadioButton optionButton = new AppCompatRadioButton(optionGroup.getContext());
            optionButton.setText(option.getOptionText());
            // The tag carries the option id, which optionClickListener reads back as the user's
            // choice.
            optionButton.setTag(option.getOptionId());
            // The dimension is already in pixels, so the px unit stops it being scaled a second
            // time.
            optionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.poll_option_text_size));
            CompoundButtonCompat.setButtonTintList(optionButton, ColorStateList
                    .valueOf(ContextCompat.getColor(optionButton.getContext(),
                            R.color.poll_green)));
            optionButton.setOnClickListener(optionClickListener);
            optionGroup.addView(optionButton);
            optionGroup.addView(getOptionSeparatorView());
        }
    }

    private void renderResults() {

        //Make radio buttons and button hidden
        optionGroup.setVisibility(View.GONE);
        voteButton.setVisibility(View.GONE);

        //make results visible
        resultsContainer.setVisibility(View.VISIBLE);
        totalVotes.setVisibility(View.VISIBLE);
        //set option percentages and bars visible
        populateOptionGraph(resultsContainer);

        // Runs after populateOptionGraph because the highlight finds the chosen row by its tag
        // inside resultsContainer.
        setUserChoice(getSavedUserChoice(pollData.getId()));
    }

    private View getOptionSeparatorView() {
        View separator = new View(getActivity());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.pixelsFromDips(SEPARATOR_HEIGHT_DP, getActivity()));
        params.setMarginStart(UiUtils.pixelsFromDips(SEPARATOR_SIDE_MARGIN_DP, getActivity()));
        params.setMarginEnd(UiUtils.pixelsFromDips(SEPARATOR_SIDE_MARGIN_DP, getActivity()));
        separator.setLayoutParams(params);
        separator.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.vote_option_separator_color));
        return separator;
    }

    /**
     * Example: votes of 3 and 1 give a total of 4 and fractions 0.75 and 0.25, shown as 75% and
     * 25% with bar weights of 0.75 and 0.25. If every count is 0, each fraction is set to 0 rather
     * than dividing by zero. With no options at all, nothing is added and the total text is left
     * unchanged.
     */
    private void populateOptionGraph(ViewGroup resultsContainer) {
        if (pollData.getOptions().isEmpty()) return;
        float totalVoteCount = 0;
        float[] percentage = new float[pollData.getOptions().size()];

        // pull data from poll data
        for (PollData.PollOption option : pollData.getOptions()) {
            totalVoteCount += option.getVotes();
        }
        for (int i = 0; i < (pollData.getOptions().size()); i++) {
            PollData.PollOption option = pollData.getOptions().get(i);
            if (totalVoteCount > 0) {
                percentage[i] = (float) option.getVotes() / totalVoteCount;
            } else {
                percentage[i] = 0;
            }
        }

        //add separator before first option
        resultsContainer.addView(getOptionSeparatorView());

        for (int i = 0; i < (pollData.getOptions().size()); i++) {
            View optionGraph = LayoutInflater.from(getActivity()).inflate(R.layout.option_graph, resultsContainer, false);
            // Every inflated row shares the same layout ids, so each row gets its own generated
            // id.
            optionGraph.setId(View.generateViewId());
            //use the option id as a tag for the view
            optionGraph.setTag(pollData.getOptions().get(i).getOptionId());

            TextView optionTitle = optionGraph.findViewById(R.id.option_text);
            TextView votePercent = optionGraph.findViewById(R.id.vote_percent);

            //set fonts
            optionTitle.setTypeface(FontService.RL2Regular(optionGraph.getContext()));
            votePercent.setTypeface(FontService.RL2Regular(optionGraph.getContext()));

            View votedAgainst = optionGraph.findViewById(R.id.bar);
            optionTitle.setText(pollData.getOptions().get(i).getOptionText());
            // Math.round of a float gives an int, so for example 2 of 3 votes, about 0.667, shows
            // as 67%.
            votePercent.setText(String.valueOf(Math.round(percentage[i] * 100)) + "%");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) votedAgainst.getLayoutParams();
            // The bar's layout weight is the option's vote fraction, from 0 to 1.
            params.weight = percentage[i]; // Bar size according to the percent
            votedAgainst.setLayoutParams(params);
            resultsContainer.addView(optionGraph);
            resultsContainer.addView(getOptionSeparatorView());
        }

        //set total votes text
        totalVotes.setText(String.valueOf((int)totalVoteCount) + " Votes");
    }

    private void setUserChoice(String optionId) {

        if (optionId == null) return;

        //Get previous user choice and set text to bold if applicable
        View optionGraph = resultsContainer.findViewWithTag(optionId);

        if (optionGraph != null) {
            TextView optionTitle = optionGraph.findViewById(R.id.option_text);
            TextView votePercent = optionGraph.findViewById(R.id.vote_percent);
            //set fonts
            optionTitle.setTypeface(FontService.RL2Bold(optionGraph.getContext()));
            votePercent.setTypeface(FontService.RL2Bold(optionGraph.getContext()));
        } else {
            // Reached when the stored option id matches no row's tag; the results are still shown,
            // just without bold text.
            Log.e(TAG, "Tag not set for option graph view!");
        }
    }

    // Makes post request to BE with user options.
    private void postVote() {

        // The controls are disabled before sending so the vote can't be submitted twice. Only the
        // failure paths in the callbacks turn them back on.
        setRadioButtons(false);

        voteButton.setEnabled(false);
        optionGroup.setEnabled(false);

        if (pollListener != null) {
            pollListener.onPollNetworkRequestStarted();
        }

        // A new client is built for each vote, set to follow redirects.
        final OkHttpClient client = new OkHttpClient().newBuilder().followRedirects(true).build();

        FormBody body = new FormBody.Builder().add("answerId", userSelectedOptionId).build();

        // URL is the base URL, then the submit path, then the poll id, and each entry of
        // DEFAULT_PARAMETERS is appended as a query parameter.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(BaseConfig.getBaseUrl() +
                getString(R.string.LOADING_PATH_POLL_SUBMIT) + pollData.getId()).newBuilder();
        if (ConnectionFactory.DEFAULT_PARAMETERS != null) {
            for (Map.Entry<String, String> parameter: ConnectionFactory.DEFAULT_PARAMETERS.entrySet()) {
                httpBuilder.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }

        final Request request = new Request.Builder()
                                    .url(httpBuilder.build())
                                    .post(body)
                                    .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
                                    .build();
        Call call = client.newCall(request);
        // enqueue returns at once. The result arrives in onResponse or onFailure on an OkHttp
        // background thread, which is why the UI work there is posted with runOnUiThread.
        call.enqueue(this);
    }

    private void setRadioButtons(boolean isEnabled) {
        for (int i = 0; i < optionGroup.getChildCount(); i++) {
            View view = optionGroup.getChildAt(i);
            view.setEnabled(isEnabled);
        }
    }

    //listener
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only a String tag counts as an option id; otherwise the previous choice is kept.
            if (view.getTag() instanceof String) {
                userSelectedOptionId = String.valueOf(view.getTag());
            }

            // A disabled poll never arms the button. Each click sets a new listener that replaces
            // the old one, so a single tap sends one postVote.
            if (pollData.isEnabled()) {
                voteButton.setBackground(ContextCompat.getDrawable(voteButton.getContext(), R.drawable.green_border_button_rounded));
                voteButton.setTextColor(ContextCompat.getColor(voteButton.getContext(), R.color.vote_btn_textcolor));
                voteButton.setOnClickListener(view1 -> postVote());
            }
        }
    };

    //callbacks
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The listener hears the request has ended before the body is read, on the background
        // thread.
        if (pollListener != null) {
            pollListener.onPollNetworkRequestEnded();
        }

        if (response.isSuccessful()) {
            //Success
            String xmlString = response.body().string();
            Node questionNode = NodeFactory.nodeFromString(xmlString);

            // The reply is parsed as a full poll question, so the results show the vote counts
            // returned by the server.
            pollData = new PollData(questionNode);

            // Persist the user's choice
            persistUserChoice(pollData.getId(), userSelectedOptionId);

            if (this.isAdded()) {

                final PollingFragment pf = this;

                // renderResults changes views, so it must run on the main thread.
                getActivity().runOnUiThread(pf::renderResults);

            }
        } else {
            // For an unsuccessful response the body is closed unread, and the controls are
            // re-enabled only if an activity is still attached.
            response.close();
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    setRadioButtons(true);
                    voteButton.setEnabled(true);
                });
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //Fail response

        if (pollListener != null) {
            pollListener.onPollNetworkRequestEnded();
        }

        final Activity activity = getActivity();
        // With no activity the fragment is detached and there is nothing to re-enable.
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            setRadioButtons(true);
            voteButton.setEnabled(true);
        });
    }

    // Persists which option the user voted on in shared preferences
    private void persistUserChoice(String pollId, String optionItemId) {
        // apply() commits to memory at once and writes to disk in the background.
        appContext.getSharedPreferences(PREF_POLLS, Context.MODE_PRIVATE).edit().putString(pollId, optionItemId).apply();
    }

    // Get which option the user voted on
    private String getSavedUserChoice(String pollId) {
        // Returns null when no vote is stored, which populate treats as not yet voted. It needs an
        // attached activity.
        return getActivity().getSharedPreferences(PREF_POLLS, Context.MODE_PRIVATE).getString(pollId, null);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by the @BindView fields.
        return R.layout.fragment_polling;
    }
}
