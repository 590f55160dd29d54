/*
 * Screen that only inflates the erroconectom layout; the tests expect its first content view to
 * show a no-connection message.
 */
package com.Callevex.atualizacoes.com.br;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ErroconectomActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.erroconectom);
	}
}
