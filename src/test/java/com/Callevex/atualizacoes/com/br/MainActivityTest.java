/*
 * Robolectric tests that drive MainActivity through its bottom bar and check each tab's fragment.
 * They cover the fragment shown, the URL and settings of its WebView, the floating button's back
 * navigation and toasts, pull-to-refresh, and handing downloads and Play Store links to other
 * apps. A further test covers the jump to ErroconectomActivity when no network is active. Every
 * test switches tabs through showTab, which idles the main looper so the fragment is attached
 * before its views are looked up.
 */
package com.Callevex.atualizacoes.com.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * JUnit makes a new instance per test, so each test gets its own created, started and resumed
	 * activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	
	/**
	 * Selecting by id works because ids equal positions; idling runs the pending fragment commit.
	 * Tab 0's layout holds webview2, the others webview1.
	 */
	private WebView showTab(int _position) {
		((BottomNavigationView) activity.findViewById(R.id.bottomnavigation1)).setSelectedItemId(_position);
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(_position == 0 ? R.id.webview2 : R.id.webview1);
	}
	
	/**
	 * Consumes the next started intent, so each call checks a separate launch.
	 */
	private void assertOpensInAnotherApp(String _url) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(_url, started.getDataString());
	}
	
	@Test
	public void opensOnTab1AndEachItemShowsItsFragment() {
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container1) instanceof IntemFragmento1Activity);
		assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.bottomnavigation1)).getMenu().size());
		Class<?>[] tabs = {IntemFragmento1Activity.class, Intem2FragmentActivity.class, Intem3FragmentoActivity.class, Intem4FragmentActivity.class};
		// Going from 3 down to 0 makes every selection differ from the current item, which starts
		// at 0.
		for (int i = 3; i >= 0; i--) {
			showTab(i);
			assertEquals(tabs[i], activity.getSupportFragmentManager().findFragmentById(R.id.container1).getClass());
		}
	}
	
	@Test
	public void eachTabLoadsItsSiteWithJavaScriptAndZoom() {
		String[] sites = {"https://landing.example/", "https://m.youtube.com/", "https://www.instagram.com/", "https://catalog.example/"};
		for (int i = 0; i < 4; i++) {
			WebView webView = showTab(i);
			assertEquals(sites[i], shadowOf(webView).getLastLoadedUrl());
			assertTrue(webView.getSettings().getJavaScriptEnabled());
			assertTrue(webView.getSettings().supportZoom());
		}
	}
	
	@Test
	public void fabGoesBackOrSaysThePageIsTheFirst() {
		String[] toasts = {"Parece que você ta no início!", "Parece que você esta no início do YouTube", null, null};
		// Descending order puts tabs 3 and 2, which expect no toast, before any toast exists,
		// because getTextOfLatestToast keeps returning the last one shown.
		for (int i = 3; i >= 0; i--) {
			WebView webView = showTab(i);
			activity.findViewById(R.id._fab).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			// With two history entries the button should go back to the first, for example from
			// /novidades to the landing URL.
			shadowOf(webView).pushEntryToHistory("https://landing.example/");
			shadowOf(webView).pushEntryToHistory("https://landing.example/novidades");
			activity.findViewById(R.id._fab).performClick();
			assertEquals("https://landing.example/", webView.getUrl());
		}
		// Only tabs 0 and 1 toast, once each, so the count is 2.
		assertEquals(2, ShadowToast.shownToastCount());
	}
	
	@Test
	public void pullToRefreshReloadsTheShownPage() throws Exception {
		// The refresh listener is a private field, so reflection reaches it and calls onRefresh
		// without a swipe gesture.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		for (int i = 0; i < 4; i++) {
			WebView webView = showTab(i);
			// A known history entry gives the reload an expected URL to compare against.
			shadowOf(webView).pushEntryToHistory("https://landing.example/novidades");
			SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.swiperefreshlayout1);
			// Starting in the refreshing state lets the later assertFalse prove that the listener
			// turns the spinner off.
			swipeRefreshLayout.setRefreshing(true);
			((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
			assertEquals("https://landing.example/novidades", shadowOf(webView).getLastLoadedUrl());
			assertFalse(swipeRefreshLayout.isRefreshing());
		}
	}
	
	@Test
	public void downloadsOfTabs1And2OpenInAnotherApp() {
		for (int i = 0; i < 2; i++) {
			// Arguments are URL, user agent, content disposition, MIME type and length; only tabs
			// 0 and 1 are expected to hand the file off.
			shadowOf(showTab(i)).getDownloadListener().onDownloadStart("https://landing.example/app.apk", "", "", "application/octet-stream", 10);
			assertOpensInAnotherApp("https://landing.example/app.apk");
		}
	}
	
	@Test
	public void playStorePagesOfTab4OpenInAnotherApp() {
		WebView webView = showTab(3);
		// A non-Play-Store page must not launch anything.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://catalog.example/jogos");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Two different package ids show the handoff keeps the whole URL, query included.
		for (String id : new String[] {"com.firsttouchgames.dls7", "com.shopify.mobile"}) {
			shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://play.google.com/store/apps/details?id=" + id);
			assertOpensInAnotherApp("https://play.google.com/store/apps/details?id=" + id);
		}
	}
	
	@Test
	public void tabOpenedWithNoConnectionOpensErroconectomActivity() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		showTab(2);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ErroconectomActivity.class.getName(), started.getComponent().getClassName());
		ErroconectomActivity erroconectom = Robolectric.buildActivity(ErroconectomActivity.class, started).setup().get();
		// The message is expected to be the first child of the content root.
		TextView message = (TextView) ((ViewGroup) erroconectom.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Sem conexão com a internet", message.getText().toString());
	}
}
