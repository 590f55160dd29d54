/*
 * Hosts four tabs behind a bottom navigation bar, swapping one fragment into container1 for each
 * selected item. onCreate inflates the layout, builds the menu and its listener in initialize,
 * then shows tab 0 in initializeLogic. Item ids double as tab positions, which _showTab maps to a
 * fragment class.
 */
package com.Callevex.atualizacoes.com.br;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {
	
	private BottomNavigationView bottomnavigation1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		bottomnavigation1 = findViewById(R.id.bottomnavigation1);
		// Each item's id equals its order, 0 to 3, so the listener can hand the id straight to
		// _showTab as a position.
		bottomnavigation1.getMenu().add(Menu.NONE, 0, 0, "Início");
		bottomnavigation1.getMenu().add(Menu.NONE, 1, 1, "YouTube");
		bottomnavigation1.getMenu().add(Menu.NONE, 2, 2, "Instagram");
		bottomnavigation1.getMenu().add(Menu.NONE, 3, 3, "Catálogo");
		bottomnavigation1.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem _item) {
				_showTab(_item.getItemId());
				// Returning true lets the bar mark the tapped item as selected.
				return true;
			}
		});
	}
	
	private void initializeLogic() {
		_showTab(0);
	}
	
	public void _showTab(final int _position) {
		Fragment _fragment;
		if (_position == 1) {
			_fragment = new Intem2FragmentActivity();
		}
		else if (_position == 2) {
			_fragment = new Intem3FragmentoActivity();
		}
		else if (_position == 3) {
			_fragment = new Intem4FragmentActivity();
		}
		else {
			_fragment = new IntemFragmento1Activity();
		}
		// replace drops whatever container1 holds, so every selection builds a new fragment with
		// fresh state; commit runs on a later main-loop pass, not immediately.
		getSupportFragmentManager().beginTransaction().replace(R.id.container1, _fragment).commit();
	}
}
