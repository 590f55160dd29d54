/*
 * Shows a fixed web page in a WebView fragment with JavaScript and zoom, and sends two specific
 * store pages to an external app once they finish loading. onCreateView runs initialize to bind
 * views and listeners, then initializeLogic, which loads the page only when
 * SketchwareUtil.isConnected reports a connection and otherwise starts ErroconectomActivity. The
 * floating button steps back in history, and swipe-to-refresh reloads the current address. The
 * inte field is shared by the page handoff and the offline path.
 */
package com.Callevex.atualizacoes.com.br;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;

public class Intem4FragmentActivity extends Fragment {
	
	private FloatingActionButton _fab;
	private SwipeRefreshLayout swiperefreshlayout1;
	private WebView webview1;
	
	private RequestNetwork wifi;
	private RequestNetwork.RequestListener _wifi_request_listener;
	
	private Intent inte = new Intent();
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View _v = inflater.inflate(R.layout.intem4_fragment, container, false);
		initialize(savedInstanceState, _v);
		// initialize must come first; initializeLogic uses webview1 and swiperefreshlayout1, which
		// are null until initialize sets them.
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		_fab = _view.findViewById(R.id._fab);
		swiperefreshlayout1 = _view.findViewById(R.id.swiperefreshlayout1);
		webview1 = _view.findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		// The cast requires an Activity context; any other context type throws ClassCastException
		// here.
		wifi = new RequestNetwork((Activity) getContext());
		
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _webView, String _url, Bitmap _favicon) {
				super.onPageStarted(_webView, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _webView, String _url) {
				// Hand these Play Store pages over to an external app
				if (_url.contains("https://play.google.com/store/apps/details?id=com.firsttouchgames.dls7")) {
					// The match is tested only once the WebView reports the page finished, so it
					// has already loaded there; stopLoading halts further loading and the shared
					// inte field is reused with ACTION_VIEW and the page URL.
					inte.setAction(Intent.ACTION_VIEW);
					webview1.stopLoading();
					inte.setData(Uri.parse(_url));
					startActivity(inte);
				}
				// Both checks are separate if statements, so a URL containing both substrings
				// would start two activities in turn.
				if (_url.contains("https://play.google.com/store/apps/details?id=com.shopify.mobile")) {
					inte.setAction(Intent.ACTION_VIEW);
					webview1.stopLoading();
					inte.setData(Uri.parse(_url));
					startActivity(inte);
				}
				super.onPageFinished(_webView, _url);
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// When canGoBack is false, at the first history entry, a tap does nothing.
				if(webview1.canGoBack()) {
					webview1.goBack();
				}
			}
		});
		
		_wifi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
			}
		};
	}
	
	private void initializeLogic() {
		if (SketchwareUtil.isConnected(getContext())) {
			webview1.loadUrl("https://catalog.example/");
			webview1.loadUrl(webview1.getUrl());
			swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Reloads the current address, not necessarily the start page, and clears the
					// spinner right away instead of waiting for onPageFinished.
					webview1.loadUrl(webview1.getUrl());
					swiperefreshlayout1.setRefreshing(false);
				}
			});
		}
		else {
			// inte is the same field that the page handoff uses for ACTION_VIEW; here setClass
			// points it at ErroconectomActivity.
			inte.setClass(getContext(), ErroconectomActivity.class);
			startActivity(inte);
		}
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
}
