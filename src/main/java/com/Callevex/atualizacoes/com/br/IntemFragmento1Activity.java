/*
 * Shows a fixed web page in a WebView fragment with JavaScript and zoom enabled. onCreateView
 * inflates the layout, initialize binds the views and listeners, and initializeLogic loads the
 * page when SketchwareUtil.isConnected reports a connection, otherwise starting
 * ErroconectomActivity. The floating button walks back through the WebView history,
 * swipe-to-refresh reloads the current address, and downloads the page starts go to another app
 * through a view intent.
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
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;

public class IntemFragmento1Activity extends Fragment {
	
	private FloatingActionButton _fab;
	private SwipeRefreshLayout swiperefreshlayout1;
	private WebView webview2;
	
	private RequestNetwork conexao;
	private RequestNetwork.RequestListener _conexao_request_listener;
	
	private Intent intent = new Intent();
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View _v = inflater.inflate(R.layout.intem_fragmento1, container, false);
		initialize(savedInstanceState, _v);
		// initialize must run first, because initializeLogic uses webview2 and
		// swiperefreshlayout1, which initialize assigns.
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		_fab = _view.findViewById(R.id._fab);
		swiperefreshlayout1 = _view.findViewById(R.id.swiperefreshlayout1);
		webview2 = _view.findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		// The cast assumes an Activity context; any other context type throws ClassCastException
		// during view creation.
		conexao = new RequestNetwork((Activity) getContext());
		
		webview2.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _webView, String _url, Bitmap _favicon) {
				super.onPageStarted(_webView, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _webView, String _url) {
				super.onPageFinished(_webView, _url);
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// At the first history entry canGoBack is false, so the tap shows a message
				// instead of navigating.
				if(webview2.canGoBack()) {
					webview2.goBack();
				}
				else
				{
					SketchwareUtil.showMessage(getContext(), "Parece que você ta no início!");
				}
			}
		});
		
		_conexao_request_listener = new RequestNetwork.RequestListener() {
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
			// The listener is registered only when connected; an offline fragment leaves the
			// WebView without one.
			webview2.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(final String _url, String _userAgent, String _contentDisposition, String _mimetype, long _contentLength) {
					// This local intent shadows the intent field, so each download gets a fresh
					// Intent and the field used by the offline path is left untouched.
					Intent intent = new Intent(Intent.ACTION_VIEW); 
					intent.setData(Uri.parse(_url)); 
					startActivity(intent);
				}
			});
			webview2.loadUrl("https://landing.example/");
			webview2.loadUrl(webview2.getUrl());
			swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Reloads the address the WebView currently shows, which may differ from the
					// start page after navigation, and clears the spinner at once rather than
					// after loading.
					webview2.loadUrl(webview2.getUrl());
					swiperefreshlayout1.setRefreshing(false);
				}
			});
		}
		else {
			// The intent field is reused and pointed at ErroconectomActivity, so an offline
			// fragment leaves its WebView empty.
			intent.setClass(getContext(), ErroconectomActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
}
