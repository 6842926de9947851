/*
 * Home screen with a stack of collapsible category cards, each holding a list of albums. loadData
 * reads the per-category album lists on an io thread into homeData and hands them to the card
 * adapter on the main thread. Tapping an album stores selectedAlbum and selectedPosition and shows
 * an interstitial ad; onAdClose then fetches that album's tracks with openMusicList and opens the
 * player. The drawer items go through viewClick. Both Rx observers are kept in disposables, which
 * onDestroy disposes together with releasing the ad manager.
 */
package com.melrivel.english;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.activty.AboutActivity;
import com.melrivel.english.activty.FeedBackActivity;
import com.melrivel.english.activty.MusicPlayerActivity;
import com.melrivel.english.activty.PrivacyActivity;
import com.melrivel.english.ad.AdManager;
import com.melrivel.english.ad.AdSdkManager;
import com.melrivel.english.adapter.HomeAlbumAdapter;
import com.melrivel.english.base.BaseActivity;
import com.melrivel.english.entity.AlbumModel;
import com.melrivel.english.entity.LanguageDataManager;
import com.melrivel.english.view.CardStackView;
import com.melrivel.english.view.WindowHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.cardView)
    CardStackView cardStackView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * One list of albums per card, in card order; null until loadData completes, then passed to
     * the adapter with setData.
     */
    private List<ArrayList> homeData;
    private CardStackView.CardStackAdapter cardAdapter;

    /**
     * The observers from openMusicList and loadData are added here, and onDestroy calls dispose() on it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Indexed by card index for both the card header and the player title, so there can be at most
     * seven cards; an eighth index would throw ArrayIndexOutOfBoundsException.
     */
    private String[] categories = new String[]{"日常", "交通", "住宿", "就餐", "购物", "旅游", "其他"};
    /**
     * Null until an album is tapped; onAdClose does nothing while it is null.
     */
    private AlbumModel selectedAlbum;
    /**
     * Index of the tapped album's card, which indexes categories.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Called after every card state change; post defers the scroll until the pending layout pass,
     * so screen positions reflect the card's new expanded size.
     */
    private void scrollIfExpanded(CardStackView.CollapsibleCardView cardView) {
        if (cardView.isExpanded()) {
            cardView.post(() -> scrollToCard(cardView));
        }
    }

    private void scrollToCard(CardStackView.CollapsibleCardView cardView) {
        // Spacing is set to 0 in initData, so the value passed to dp2px here is 0.
        scrollToOffset(cardView, QMUIDisplayHelper.dp2px(this, cardStackView.getCardStackViewSpacing() / 2));
    }

    /**
     * Loads the tracks for album id cid off the main thread and starts the player with title; a
     * loading dialog covers the wait and is dismissed on completion or error.
     */
    private void openMusicList(int cid, final String title) {
        Observable<List> navigateObservable = Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> emitter) throws Throwable {
                // Runs on the io scheduler; a null result makes RxJava's emitter reject onNext and
                // route a NullPointerException to onError, which shows the failure tip.
                List list = LanguageDataManager.getInstance().getMusicByCid(cid);
                emitter.onNext(list);
                emitter.onComplete();
            }
        });

        DisposableObserver<List> navigateObserver = new DisposableObserver<List>() {

            @Override
            protected void onStart() {
                super.onStart();
                showLoading("正在加载数据...");
            }

            @Override
            public void onNext(List list) {
                MusicPlayerActivity.start(MainActivity.this, title, (ArrayList) list);
            }

            @Override
            public void onComplete() {
                // Reached only after onNext has already started the player.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showTimedTip(topbar, "数据加载失败");
            }
        };

        navigateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(navigateObserver);

        // Registered so onDestroy stops delivery if the activity is destroyed before loading
        // finishes.
        disposables.add(navigateObserver);
    }

    /**
     * Emits no items, only completion; the observable's work is the side effect of filling
     * homeData, which onComplete then applies.
     */
    private void loadData() {
        Observable<Integer> ob = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> subscriber) throws Throwable {
                // Written on the io thread; observeOn makes onComplete read it on the main thread
                // after this write.
                homeData = LanguageDataManager.getInstance().loadHomeData();
                subscriber.onComplete();
            }
        });

        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {

            @Override
            protected void onStart() {
                super.onStart();
                showLoading("正在加载数据...");
            }

            @Override
            public void onComplete() {
                dismissDialog();
                // The adapter was built while homeData was still null, so the cards only get their
                // data here.
                cardAdapter.setData(homeData);
            }

            // Never called, because the observable only signals completion.
            @Override
            public void onNext(Integer cid) {

            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showTimedTip(topbar, "数据加载失败");
            }
        };

        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        disposables.add(observer);
    }

    /**
     * Opens the album chosen before the interstitial. Example: an album on the card at index 1
     * gives the player title categories[1], "交通", and cid from that album's id.
     */
    @Override
    protected void onAdClose() {
        if (selectedAlbum != null) {
            openMusicList(selectedAlbum.get_id(), categories[selectedPosition]);
        }
    }

    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Permission request and window setup happen before any ad is loaded or shown.
        AdSdkManager.get().requestPermissionIfNecessary(this);
        WindowHelper.setup(this);

        AdManager adManager = AdManager.getInstance();
        adManager.bindActivity(this);
        // Binds this activity before loading an ad, and binds again before the banner is shown
        // into bannerView.
        adManager.loadAd();

        AdManager bannerAdManager = AdManager.getInstance();
        bannerAdManager.bindActivity(this);
        bannerAdManager.showBanner(bannerView);

        topbar.setTitle("英语常用口语");

        // The right top-bar button opens the drawer from the start side.
        View imageButton = topbar.addRightImageButton(R.mipmap.main_menu, R.id.topbar_right_btn);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        // Created with homeData still null; loadData, started at the end of this method, supplies
        // the real lists through setData.
        cardAdapter = new CardStackView.CardStackAdapter<ArrayList>(homeData, R.layout.home_cell_header, R.layout.home_cell_content) {
            @Override
            public void bindView(CardStackView.CollapsibleCardView cardView, int index, final ArrayList albums) {

                TextView title = cardView.getViewHeader().findViewById(R.id.title);
                title.setText(categories[index]);

                RecyclerView listView = cardView.getViewContent().findViewById(R.id.list);
                listView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                BaseQuickAdapter<AlbumModel, BaseViewHolder> adapter = new HomeAlbumAdapter(albums);
                listView.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Both values are stored before the ad is shown, because navigation
                        // happens later in onAdClose and reads them there.
                        selectedAlbum = (AlbumModel) albums.get(position);
                        selectedPosition = index;

                        AdManager adManager = AdManager.getInstance();
                        adManager.bindActivity(MainActivity.this);
                        adManager.showInterstitial();
                    }
                });

                // Cards alternate colours: indexes 0, 2, 4 use purple_500 and 1, 3, 5 use
                // colorPrimary, on the card, its header and its content alike.
                if (index % 2 == 0) {
                    cardView.setBackgroundColor(getResources().getColor(R.color.purple_500));
                    cardView.getViewHeader().setBackgroundColor(getResources().getColor(R.color.purple_500));
                    cardView.getViewContent().setBackgroundColor(getResources().getColor(R.color.purple_500));
                } else {
                    cardView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cardView.getViewHeader().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cardView.getViewContent().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }

            }
        };

        cardStackView.setAdapter(cardAdapter);
        cardStackView.setCardStackViewRadius(12);
        // Spacing 0 makes the offset used by scrollToCard zero.
        cardStackView.setCardStackViewSpacing(0);

        // After a card expands or collapses, only an expanded card is scrolled into view.
        cardStackView.setOnCardStackViewStateChangedListener((cardView) -> {
            scrollIfExpanded(cardView);
        });

        // Started last, so cardAdapter is already assigned when onComplete calls setData.
        loadData();
    }

    /**
     * Scrolls only when the card's top is above the scroll view's top. A card at or below it is
     * left alone. Example: cardY 200, nsvY 300 and offset 10 give distance -100, so -110 is passed
     * to nsv.smoothScrollBy.
     */
    public void scrollToOffset(CardStackView.CollapsibleCardView cardView, int offset) {
        int[] location = new int[2];
        // Both y values come from getLocationOnScreen, so they are compared in the same screen
        // coordinates.
        nsv.getLocationOnScreen(location);
        int nsvY = location[1];

        int[] location2 = new int[2];
        cardView.getLocationOnScreen(location2);
        int cardY = location2[1];

        if (cardY < nsvY) {
            int distance = cardY - nsvY;
            nsv.smoothScrollBy(0, distance - offset);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any load still running so no callback touches the destroyed activity.
        disposables.dispose();
        AdManager.getInstance().release();
    }

    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.setCollect: {
                drawer.closeDrawer(Gravity.START);

                // A null or empty collection shows a notice and opens nothing; otherwise the
                // player opens with the collected sentences.
                ArrayList list = (ArrayList) LanguageDataManager.getInstance().getCollects();

                if (list == null || list.size() == 0) {
                    showTimedNotice(topbar, "还未收藏句子哦！");
                    return;
                }

                MusicPlayerActivity.start(this, "我的收藏", list);
                break;
            }
            case R.id.setSuggest: {
                drawer.closeDrawer(Gravity.START);
                Intent intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.setAbout: {
                drawer.closeDrawer(Gravity.START);
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.setPrivate: {
                drawer.closeDrawer(Gravity.START);
                // The privacy and rule items open the same screen, with setPrivate passing 0 and
                // setRule passing 1.
                PrivacyActivity.start(this, 0);
                break;
            }
            case R.id.setRule: {
                drawer.closeDrawer(Gravity.START);
                PrivacyActivity.start(this, 1);
                break;
            }
            case R.id.leftMenu: {

                break;
            }
        }
    }
}
