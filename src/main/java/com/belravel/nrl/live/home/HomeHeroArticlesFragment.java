/*
 * Lays out up to three hero articles by placing one child HomeHeroArticleFragment per media id
 * into the fixed containers of R.layout.home_hero_articles. newInstance hands the provider to the
 * new instance, onCreate copies the media ids, article list and video list out of it, and
 * onCreateView uses the number of ids to decide which containers are filled and which are
 * collapsed. Each child gets its own small provider that returns this fragment's article and video
 * list fields, so all children read the same list objects. Children are placed through the child
 * fragment manager, with one transaction per container.
 */
package com.belravel.nrl.live.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.nrl.live.media.news.NextArticleItem;

import java.util.ArrayList;

public class HomeHeroArticlesFragment extends LoadingFragment {

    public static final String FRAGMENT_TAG = HomeHeroArticlesFragment.class.getCanonicalName();
    /**
     * Identity hash of the Class object, so the number is fixed within one process but may differ
     * between runs.
     */
    public static final int LOADER_TYPE = HomeHeroArticlesFragment.class.hashCode();
    private static final String TAG = HomeHeroArticlesFragment.class.getSimpleName();

    /**
     * Shared by every instance. Holds whatever newInstance stored last.
     */
    static HomeHeroArticlesDataProvider provider;

    /**
     * The provider passed to newInstance for this instance. When it is null, the three lists stay
     * null and onCreateView adds no children.
     */
    private HomeHeroArticlesDataProvider dataProvider;

    /**
     * Read once in onCreate, so later changes to what these methods return are not seen; changes
     * made inside the returned lists are seen, because the references themselves are kept.
     */
    public interface HomeHeroArticlesDataProvider {
        ArrayList<String> getMediaIds();
        ArrayList<NextArticleItem> getArticleList();
        ArrayList<NextArticleItem> getVideoList();
    }

    private ViewGroup mainFrame;
    private ViewGroup sideFrame1;
    private ViewGroup sideFrame2;

    /**
     * Entry i selects the article for container i, and only the first three entries are ever used.
     */
    private ArrayList<String> mediaIds;
    private ArrayList<NextArticleItem> articleList;
    private ArrayList<NextArticleItem> videoList;

    /**
     * The provider is kept on the new instance, not in the arguments, so onCreate of this instance
     * reads the reference passed at this call.
     */
    public static HomeHeroArticlesFragment newInstance(HomeHeroArticlesDataProvider provider) {
        HomeHeroArticlesFragment.provider = provider;
        HomeHeroArticlesFragment f = new HomeHeroArticlesFragment();
        f.dataProvider = provider;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are taken before any view exists, so onCreateView works from the references
        // captured here.
        if (dataProvider != null) {
            mediaIds = dataProvider.getMediaIds();
            articleList = dataProvider.getArticleList();
            videoList = dataProvider.getVideoList();
        } else {
            Log.e(TAG, "provider null!");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // With no ids the superclass view is returned as is, and none of the three containers is
        // touched or hidden.
        if (mediaIds == null || mediaIds.isEmpty()) {
            return rootView;
        }
        // All three container ids must be present in the root view, because sideFrame1 and
        // sideFrame2 are dereferenced below without a null check.
        mainFrame = (ViewGroup) rootView.findViewById(R.id.main_hero_article_container);
        sideFrame1 = (ViewGroup) rootView.findViewById(R.id.side_hero_article_container1);
        sideFrame2 = (ViewGroup) rootView.findViewById(R.id.side_hero_article_container2);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft;

        // Worked cases: one id fills only the main container as SINGLE; two ids give MAIN plus
        // SECONDARY in the first side container; three or more give MAIN plus DUAL_SECONDARY in
        // both side containers, and ids from index 3 onward are ignored.
        int size = mediaIds.size();
        if (size == 1) {
            // With a single article, both side containers are set to GONE so they take no space.
            sideFrame1.setVisibility(View.GONE);
            sideFrame2.setVisibility(View.GONE);

            ft = fm.beginTransaction();
            // replace removes whatever fragment an earlier pass put into this container, so
            // running onCreateView again does not stack a second child on top of the first.
            ft.replace(R.id.main_hero_article_container, HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                @Override
                public ArrayList<NextArticleItem> getArticleList() {
                    return articleList;
                }

                @Override
                public ArrayList<NextArticleItem> getVideoList() {
                    return videoList;
                }
            },
                    mediaIds.get(0), HomeHeroArticleFragment.MediaItemType.SINGLE));
            // Each container gets its own commit, and commit is asynchronous, so the children are
            // attached only after this method returns.
            ft.commit();
        } else if (size == 2) {
            // Only the second side container is collapsed, leaving the first one visible for
            // mediaIds entry 1.
            sideFrame2.setVisibility(View.GONE);

            ft = fm.beginTransaction();
            ft.replace(R.id.main_hero_article_container, HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                @Override
                public ArrayList<NextArticleItem> getArticleList() {
                    return articleList;
                }

                @Override
                public ArrayList<NextArticleItem> getVideoList() {
                    return videoList;
                }
            }, mediaIds.get(0), HomeHeroArticleFragment.MediaItemType.MAIN));
            ft.commit();

            ft = fm.beginTransaction();
            ft.replace(R.id.side_hero_article_container1, HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                @Override
                public ArrayList<NextArticleItem> getArticleList() {
                    return articleList;
                }

                @Override
                public ArrayList<NextArticleItem> getVideoList() {
                    return videoList;
                }
            }, mediaIds.get(1), HomeHeroArticleFragment.MediaItemType.SECONDARY));
            ft.commit();
        } else {
            // Reached for three or more ids; both side slots use DUAL_SECONDARY here, unlike the
            // SECONDARY type used in the two-id case.
            ft = fm.beginTransaction();
            ft.replace(R.id.main_hero_article_container, HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                @Override
                public ArrayList<NextArticleItem> getArticleList() {
                    return articleList;
                }

                @Override
                public ArrayList<NextArticleItem> getVideoList() {
                    return videoList;
                }
            }, mediaIds.get(0), HomeHeroArticleFragment.MediaItemType.MAIN));
            ft.commit();

            ft = fm.beginTransaction();
            ft.replace(R.id.side_hero_article_container1, HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                @Override
                public ArrayList<NextArticleItem> getArticleList() {
                    return articleList;
                }

                @Override
                public ArrayList<NextArticleItem> getVideoList() {
                    return videoList;
                }
            }, mediaIds.get(1), HomeHeroArticleFragment.MediaItemType.DUAL_SECONDARY));
            ft.commit();

            ft = fm.beginTransaction();
            ft.replace(R.id.side_hero_article_container2, HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                @Override
                public ArrayList<NextArticleItem> getArticleList() {
                    return articleList;
                }

                @Override
                public ArrayList<NextArticleItem> getVideoList() {
                    return videoList;
                }
            }, mediaIds.get(2), HomeHeroArticleFragment.MediaItemType.DUAL_SECONDARY));
            ft.commit();
        }

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_hero_articles;
    }

}
