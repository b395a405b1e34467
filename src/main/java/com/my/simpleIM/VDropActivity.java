/*
 * Computes cable voltage drop from four spinners (cable type, phase count, method, size) and three
 * numeric fields (voltage, current, length in metres). Choosing a cable type or phase count
 * rebuilds the size list; choosing a size looks up a resistance value and a tabulated drop factor
 * and stores them in shared fields. Every listener ends in _voltage_drop, which shows the three
 * result rows only when all three fields hold text. It then calls _vd1 (resistance) or _vd2
 * (tabulated factor), each of which writes the drop in volts, the drop as a percentage and the
 * value used.
 */
package com.my.simpleIM;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class VDropActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	
	/**
	 * Last computed drop in volts and as a percentage of the supply voltage; _vd1 and _vd2 keep
	 * them only when the phase index is 0 or 1.
	 */
	private double vd = 0;
	private double vd_100 = 0;
	/**
	 * Per-size table values, written only by the four lookup methods, which zero both first. The
	 * type and phase listeners recalculate with whatever the last size selection left here.
	 */
	private double ohm_km = 0;
	private double mv_amp_m = 0;
	
	/**
	 * Parsed numbers from edittext5, edittext6 and edittext7; an empty field stores 0.
	 */
	private double voltage = 0;
	private double current = 0;
	private double distance = 0;
	
	private ScrollView vscroll1;
	private LinearLayout linear15;
	private LinearLayout linear4;
	private LinearLayout linear16;
	private LinearLayout linear17;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private TextView textview16;
	private TextView textview17;
	private TextView textview18;
	private AdView adview1;
	private TextView textview5;
	private Spinner phases;
	private Spinner factor;
	private Spinner siz;
	private Spinner type;
	private TextView textview9;
	private EditText edittext5;
	private TextView textview10;
	private EditText edittext6;
	private TextView textview11;
	private EditText edittext7;
	private TextView textview12;
	private TextView txt8;
	private TextView textview13;
	private TextView txt9;
	private TextView textview14;
	private TextView txt10;
	
	/**
	 * Reused backing lists for the size spinner; each rebuild clears the list before refilling it
	 * so entries don't pile up.
	 */
	private ArrayList<String> cu_size = new ArrayList<>();
	private ArrayList<String> Al_size = new ArrayList<>();
	/**
	 * Filled once in _create; their order fixes the positions the listeners test (type 0..3, phase
	 * 0..1, method 0..1).
	 */
	private ArrayList<String> phase = new ArrayList<>();
	private ArrayList<String> mat_iso = new ArrayList<>();
	private ArrayList<String> mode = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_drop);
		initialize(savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// getSupportActionBar() returns the toolbar set on the line above, so it is non-null here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		vscroll1 = findViewById(R.id.vscroll1);
		linear15 = findViewById(R.id.linear15);
		linear4 = findViewById(R.id.linear4);
		linear16 = findViewById(R.id.linear16);
		linear17 = findViewById(R.id.linear17);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		linear10 = findViewById(R.id.linear10);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		textview16 = findViewById(R.id.textview16);
		textview17 = findViewById(R.id.textview17);
		textview18 = findViewById(R.id.textview18);
		adview1 = findViewById(R.id.adview1);
		textview5 = findViewById(R.id.textview5);
		phases = findViewById(R.id.phases);
		factor = findViewById(R.id.factor);
		siz = findViewById(R.id.siz);
		type = findViewById(R.id.type);
		textview9 = findViewById(R.id.textview9);
		edittext5 = findViewById(R.id.edittext5);
		textview10 = findViewById(R.id.textview10);
		edittext6 = findViewById(R.id.edittext6);
		textview11 = findViewById(R.id.textview11);
		edittext7 = findViewById(R.id.edittext7);
		textview12 = findViewById(R.id.textview12);
		txt8 = findViewById(R.id.txt8);
		textview13 = findViewById(R.id.textview13);
		txt9 = findViewById(R.id.txt9);
		textview14 = findViewById(R.id.textview14);
		txt10 = findViewById(R.id.txt10);
		
		phases.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				// Type positions 0 and 2 are the copper entries in mat_iso, so they get the copper
				// size list; 1 and 3 get the aluminium list. The list is rebuilt because
				// single-phase and three-phase lists contain different entries.
				if (type.getSelectedItemPosition() == 0 || type.getSelectedItemPosition() == 2) {
					_cu_cable_models();
				}
				else {
					_Al_cable_models();
				}
				// Results are hidden first; _voltage_drop shows them again only if all three input
				// fields are filled.
				linear11.setVisibility(View.GONE);
				linear12.setVisibility(View.GONE);
				linear13.setVisibility(View.GONE);
				_voltage_drop();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _parent) {
				
			}
		});
		
		factor.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				linear11.setVisibility(View.GONE);
				linear12.setVisibility(View.GONE);
				linear13.setVisibility(View.GONE);
				_voltage_drop();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _parent) {
				
			}
		});
		
		siz.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				// Each cable type has its own lookup table, so the current size position is read
				// against the table that matches the type. Any other type position changes
				// nothing.
				if (type.getSelectedItemPosition() == 0) {
					_cu_voltage_drop();
					_voltage_drop();
				}
				if (type.getSelectedItemPosition() == 1) {
					_Al_voltage_drop();
					_voltage_drop();
				}
				if (type.getSelectedItemPosition() == 2) {
					_cu_voltage_drop_XLPE();
					_voltage_drop();
				}
				if (type.getSelectedItemPosition() == 3) {
					_Al_voltage_drop_XLPE();
					_voltage_drop();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _parent) {
				
			}
		});
		
		type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				// Each branch rebuilds the size list for the chosen material and sets the two
				// description lines. The table values are not looked up here, so ohm_km and
				// mv_amp_m change only when the size spinner reports a selection.
				if (_position == 0) {
					_cu_cable_models();
					_voltage_drop();
					textview17.setText("0.6/1 (1.2) KV  Multi Core Unarmoured Cables");
					textview18.setText("Multicore Cables, with StrandedCopper Conductors, PVC Insulatedand PVC Sheathed");
				}
				if (_position == 1) {
					_Al_cable_models();
					_voltage_drop();
					textview17.setText("0.6/1 (1.2) KV  Multi Core Unarmoured Cables");
					textview18.setText("Multicore Cables, with Stranded Aluminium Conductors PVC Insulatedand PVC Sheathed");
				}
				if (_position == 2) {
					_cu_cable_models();
					_voltage_drop();
					textview17.setText("0.6/1 (1.2) KV  Multi Core Unarmoured Cables");
					textview18.setText("Multicore Cables, with Stranded, Copper Conductors, XLPE Insulated and PVC Sheathed");
				}
				if (_position == 3) {
					_Al_cable_models();
					_voltage_drop();
					textview17.setText("0.6/1 (1.2) KV  Multi Core Unarmoured Cables");
					textview18.setText("Multicore Cables, with Stranded,Aluminum Conductors, XLPE Insulatedand PVC Sheathed");
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _parent) {
				
			}
		});
		
		edittext5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				String _charSeq = _text.toString();
				linear11.setVisibility(View.GONE);
				linear12.setVisibility(View.GONE);
				linear13.setVisibility(View.GONE);
				// An empty field stores 0, and _voltage_drop then hides the results because it
				// checks the field text, not the stored number.
				if (_charSeq.equals("")) {
					voltage = 0;
					_voltage_drop();
				}
				else {
					// Prefixing "0" lets an entry that starts with a dot parse. For example ".5"
					// becomes "0.5" and gives 0.5, a lone "." becomes "0." and gives 0.0, and "12"
					// becomes "012" and gives 12.0.
					voltage = Double.parseDouble("0".concat(_charSeq));
					_voltage_drop();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		edittext6.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				String _charSeq = _text.toString();
				linear11.setVisibility(View.GONE);
				linear12.setVisibility(View.GONE);
				linear13.setVisibility(View.GONE);
				if (_charSeq.equals("")) {
					current = 0;
					_voltage_drop();
				}
				else {
					// Parsed the same way as the voltage field: "0" is prefixed so that ".5" reads
					// as 0.5.
					current = Double.parseDouble("0".concat(_charSeq));
					_voltage_drop();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		edittext7.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				String _charSeq = _text.toString();
				linear11.setVisibility(View.GONE);
				linear12.setVisibility(View.GONE);
				linear13.setVisibility(View.GONE);
				if (_charSeq.equals("")) {
					distance = 0;
					_voltage_drop();
				}
				else {
					// Distance is read in metres; _vd1 and _vd2 divide it by 1000 to get
					// kilometres.
					distance = Double.parseDouble("0".concat(_charSeq));
					_voltage_drop();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
	}
	
	private void initializeLogic() {
		_create();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// Voltage drop from conductor resistance (distance in metres, resistance per km)
	private void _vd1(final double _voltage, final double _current, final double _ohm_km, final double _dist) {
		if (phases.getSelectedItemPosition() == 0) {
			vd = (_dist / 1000) * _ohm_km * _current * 2;
			vd_100 = (vd / _voltage) * 100;
		}
		if (phases.getSelectedItemPosition() == 1) {
			vd = (_dist / 1000) * _ohm_km * _current * Math.sqrt(3);
			vd_100 = (vd / _voltage) * 100;
		}
		txt8.setText(new DecimalFormat("0.00").format(vd));
		txt9.setText(new DecimalFormat("0.00").format(vd_100));
		// Shows the resistance field, not the parameter; the two are equal because _voltage_drop
		// passes ohm_km in.
		txt10.setText(new DecimalFormat("0.00").format(ohm_km).concat("Ω/ km"));
	}
	
	// Voltage drop from the tabulated volts per amp per km factor
	private void _vd2(final double _voltage, final double _current, final double _mv_amp_m, final double _dist) {
		if (phases.getSelectedItemPosition() == 0) {
			vd = (_dist / 1000) * _mv_amp_m * _current * 2;
			vd_100 = (vd / _voltage) * 100;
		}
		if (phases.getSelectedItemPosition() == 1) {
			vd = (_dist / 1000) * _mv_amp_m * _current * Math.sqrt(3);
			vd_100 = (vd / _voltage) * 100;
		}
		txt8.setText(new DecimalFormat("0.00").format(vd));
		txt9.setText(new DecimalFormat("0.00").format(vd_100));
		txt10.setText(new DecimalFormat("0.00").format(mv_amp_m).concat(" V/Amp/km"));
	}
	
	/**
	 * Builds 17 copper size labels for the current phase count. Their order must match positions
	 * 0..16 in _cu_voltage_drop and _cu_voltage_drop_XLPE. Three-phase labels switch from four
	 * equal cores to three cores plus a smaller core from 25 mm² upward.
	 */
	private void _cu_cable_models() {
		if (phases.getSelectedItemPosition() == 0) {
			cu_size.clear();
			
			cu_size.add("2*1.5 mm²");
			cu_size.add("2*2.5 mm²");
			cu_size.add("2*4.0 mm²");
			cu_size.add("2*6.0 mm²");
			
			cu_size.add("2*10 mm²");
			cu_size.add("2*16 mm²");
			cu_size.add("2*25 mm²");
			cu_size.add("2*35 mm²");
			cu_size.add("2*50 mm²");
			
			cu_size.add("2*70 mm²");
			cu_size.add("2*95 mm²");
			cu_size.add("2*120 mm²");
			cu_size.add("2*150 mm²");
			
			cu_size.add("2*185 mm²");
			cu_size.add("2*240 mm²");
			cu_size.add("2*300 mm²");
			cu_size.add("2*400 mm²");
		}
		if (phases.getSelectedItemPosition() == 1) {
			cu_size.clear();
			
			cu_size.add("4*1.5 mm²");
			cu_size.add("4*2.5 mm²");
			cu_size.add("4*4.0 mm²");
			cu_size.add("4*6.0 mm²");
			
			cu_size.add("4*10 mm²");
			cu_size.add("4*16 mm²");
			
			cu_size.add("3*25+16 mm²");
			cu_size.add("3*35+16 mm²");
			
			cu_size.add("3*50+25 mm²");
			cu_size.add("3*70+35 mm²");
			cu_size.add("3*95+50 mm²");
			cu_size.add("3*120+70 mm²");
			cu_size.add("3*150+70 mm²");
			
			cu_size.add("3*185+95 mm²");
			cu_size.add("3*240+120 mm²");
			cu_size.add("3*300+150 mm²");
			cu_size.add("3*400+185 mm²");
		}
		// A fresh adapter is set on each rebuild, so the spinner shows the cleared and refilled
		// list.
		siz.setAdapter(new ArrayAdapter<String>(
				getBaseContext(), android.R.layout.simple_spinner_dropdown_item, cu_size));
		((ArrayAdapter)siz.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * Maps the selected size position (0..16, matching _cu_cable_models) to a resistance value and
	 * a tabulated factor for copper PVC cable. Both fields are zeroed first, so a position outside
	 * the table leaves zeros and the drop computes as 0.
	 */
	private void _cu_voltage_drop() {
		ohm_km = 0;
		mv_amp_m = 0;
		if (siz.getSelectedItemPosition() == 0) {
			mv_amp_m = 20.345;
			ohm_km = 14.6;
		}
		if (siz.getSelectedItemPosition() == 1) {
			mv_amp_m = 12.397;
			ohm_km = 8.87;
		}
		if (siz.getSelectedItemPosition() == 2) {
			mv_amp_m = 7.741;
			ohm_km = 5.54;
		}
		if (siz.getSelectedItemPosition() == 3) {
			mv_amp_m = 5.199;
			ohm_km = 3.69;
		}
		if (siz.getSelectedItemPosition() == 4) {
			mv_amp_m = 3.101;
			ohm_km = 2.19;
		}
		if (siz.getSelectedItemPosition() == 5) {
			mv_amp_m = 1.275;
			ohm_km = 1.39;
		}
		if (siz.getSelectedItemPosition() == 6) {
			mv_amp_m = 0.957;
			ohm_km = 0.87;
		}
		if (siz.getSelectedItemPosition() == 7) {
			mv_amp_m = 0.726;
			ohm_km = 0.63;
		}
		if (siz.getSelectedItemPosition() == 8) {
			mv_amp_m = 0.526;
			ohm_km = 0.46;
		}
		if (siz.getSelectedItemPosition() == 9) {
			mv_amp_m = 0.402;
			ohm_km = 0.32;
		}
		if (siz.getSelectedItemPosition() == 10) {
			mv_amp_m = 0.334;
			ohm_km = 0.23;
		}
		if (siz.getSelectedItemPosition() == 11) {
			mv_amp_m = 0.287;
			ohm_km = 0.18;
		}
		if (siz.getSelectedItemPosition() == 12) {
			mv_amp_m = 0.246;
			ohm_km = 0.15;
		}
		if (siz.getSelectedItemPosition() == 13) {
			mv_amp_m = 0.207;
			ohm_km = 0.12;
		}
		if (siz.getSelectedItemPosition() == 14) {
			mv_amp_m = 0.182;
			ohm_km = 0.09;
		}
		if (siz.getSelectedItemPosition() == 15) {
			mv_amp_m = 0.16;
			ohm_km = 0.07;
		}
		if (siz.getSelectedItemPosition() == 16) {
			mv_amp_m = 0.144;
			ohm_km = 0.06;
		}
	}
	
	/**
	 * Copper XLPE table, indexed by the same 17 positions as the PVC copper table. The first six
	 * resistance values match that table; from position 6 on they differ.
	 */
	private void _cu_voltage_drop_XLPE() {
		ohm_km = 0;
		mv_amp_m = 0;
		if (siz.getSelectedItemPosition() == 0) {
			mv_amp_m = 20.341;
			ohm_km = 14.6;
		}
		if (siz.getSelectedItemPosition() == 1) {
			mv_amp_m = 13.197;
			ohm_km = 8.87;
		}
		if (siz.getSelectedItemPosition() == 2) {
			mv_amp_m = 7.731;
			ohm_km = 5.54;
		}
		if (siz.getSelectedItemPosition() == 3) {
			mv_amp_m = 5.191;
			ohm_km = 3.69;
		}
		if (siz.getSelectedItemPosition() == 4) {
			mv_amp_m = 3.094;
			ohm_km = 2.19;
		}
		if (siz.getSelectedItemPosition() == 5) {
			mv_amp_m = 1.282;
			ohm_km = 1.39;
		}
		if (siz.getSelectedItemPosition() == 6) {
			mv_amp_m = 1.009;
			ohm_km = 0.9273;
		}
		if (siz.getSelectedItemPosition() == 7) {
			mv_amp_m = 0.764;
			ohm_km = 0.6686;
		}
		if (siz.getSelectedItemPosition() == 8) {
			mv_amp_m = 0.552;
			ohm_km = 0.494;
		}
		if (siz.getSelectedItemPosition() == 9) {
			mv_amp_m = 0.418;
			ohm_km = 0.3425;
		}
		if (siz.getSelectedItemPosition() == 10) {
			mv_amp_m = 0.347;
			ohm_km = 0.2471;
		}
		if (siz.getSelectedItemPosition() == 11) {
			mv_amp_m = 0.297;
			ohm_km = 0.1964;
		}
		if (siz.getSelectedItemPosition() == 12) {
			mv_amp_m = 0.254;
			ohm_km = 0.1597;
		}
		if (siz.getSelectedItemPosition() == 13) {
			mv_amp_m = 0.212;
			ohm_km = 0.1284;
		}
		if (siz.getSelectedItemPosition() == 14) {
			mv_amp_m = 0.185;
			ohm_km = 0.0988;
		}
		if (siz.getSelectedItemPosition() == 15) {
			mv_amp_m = 0.163;
			ohm_km = 0.0799;
		}
		if (siz.getSelectedItemPosition() == 16) {
			mv_amp_m = 0.145;
			ohm_km = 0.0641;
		}
	}
	
	/**
	 * Builds 12 aluminium size labels, starting at 16 mm². Their order must match positions 0..11
	 * in _Al_voltage_drop and _Al_voltage_drop_XLPE.
	 */
	private void _Al_cable_models() {
		if (phases.getSelectedItemPosition() == 0) {
			Al_size.clear();
			
			Al_size.add("2*16 mm²");
			Al_size.add("2*25 mm²");
			Al_size.add("2*35 mm²");
			Al_size.add("2*50 mm²");
			
			Al_size.add("2*70 mm²");
			Al_size.add("2*95 mm²");
			Al_size.add("2*120 mm²");
			Al_size.add("2*150 mm²");
			
			Al_size.add("2*185 mm²");
			Al_size.add("2*240 mm²");
			Al_size.add("2*300 mm²");
			Al_size.add("2*400 mm²");
		}
		if (phases.getSelectedItemPosition() == 1) {
			Al_size.clear();
			
			Al_size.add("4*16 mm²");
			
			Al_size.add("3*25+16 mm²");
			Al_size.add("3*35+16 mm²");
			
			Al_size.add("3*50+25 mm²");
			Al_size.add("3*70+35 mm²");
			Al_size.add("3*95+50 mm²");
			Al_size.add("3*120+70 mm²");
			Al_size.add("3*150+70 mm²");
			
			Al_size.add("3*185+95 mm²");
			Al_size.add("3*240+120 mm²");
			Al_size.add("3*300+150 mm²");
			Al_size.add("3*400+185 mm²");
		}
		siz.setAdapter(new ArrayAdapter<String>(
				getBaseContext(), android.R.layout.simple_spinner_dropdown_item, Al_size));
		((ArrayAdapter)siz.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * Aluminium PVC table for positions 0..11. Positions 12 and above leave both values at zero.
	 */
	private void _Al_voltage_drop() {
		ohm_km = 0;
		mv_amp_m = 0;
		if (siz.getSelectedItemPosition() == 0) {
			ohm_km = 2.295;
			mv_amp_m = 3.263;
		}
		if (siz.getSelectedItemPosition() == 1) {
			ohm_km = 1.442;
			mv_amp_m = 2.084;
		}
		if (siz.getSelectedItemPosition() == 2) {
			ohm_km = 1.0432;
			mv_amp_m = 1.527;
		}
		if (siz.getSelectedItemPosition() == 3) {
			ohm_km = 0.7704;
			mv_amp_m = 1.15;
		}
		if (siz.getSelectedItemPosition() == 4) {
			ohm_km = 0.5327;
			mv_amp_m = 0.819;
		}
		if (siz.getSelectedItemPosition() == 5) {
			ohm_km = 0.3851;
			mv_amp_m = 0.613;
		}
		if (siz.getSelectedItemPosition() == 6) {
			ohm_km = 0.3048;
			mv_amp_m = 0.5;
		}
		if (siz.getSelectedItemPosition() == 7) {
			ohm_km = 0.2485;
			mv_amp_m = 0.421;
		}
		if (siz.getSelectedItemPosition() == 8) {
			ohm_km = 0.1983;
			mv_amp_m = 0.352;
		}
		if (siz.getSelectedItemPosition() == 9) {
			ohm_km = 0.1518;
			mv_amp_m = 0.286;
		}
		if (siz.getSelectedItemPosition() == 10) {
			ohm_km = 0.1222;
			mv_amp_m = 0.245;
		}
		if (siz.getSelectedItemPosition() == 11) {
			ohm_km = 0.0961;
			mv_amp_m = 0.208;
		}
	}
	
	/**
	 * Aluminium XLPE table over the same 12 positions, with larger values than the PVC aluminium
	 * table at each size.
	 */
	private void _Al_voltage_drop_XLPE() {
		ohm_km = 0;
		mv_amp_m = 0;
		if (siz.getSelectedItemPosition() == 0) {
			ohm_km = 2.4489;
			mv_amp_m = 3.479;
		}
		if (siz.getSelectedItemPosition() == 1) {
			ohm_km = 1.5387;
			mv_amp_m = 2.218;
		}
		if (siz.getSelectedItemPosition() == 2) {
			ohm_km = 1.1131;
			mv_amp_m = 1.624;
		}
		if (siz.getSelectedItemPosition() == 3) {
			ohm_km = 0.8221;
			mv_amp_m = 1.217;
		}
		if (siz.getSelectedItemPosition() == 4) {
			ohm_km = 0.5684;
			mv_amp_m = 0.865;
		}
		if (siz.getSelectedItemPosition() == 5) {
			ohm_km = 0.4109;
			mv_amp_m = 0.645;
		}
		if (siz.getSelectedItemPosition() == 6) {
			ohm_km = 0.3252;
			mv_amp_m = 0.524;
		}
		if (siz.getSelectedItemPosition() == 7) {
			ohm_km = 0.2651;
			mv_amp_m = 0.442;
		}
		if (siz.getSelectedItemPosition() == 8) {
			ohm_km = 0.2115;
			mv_amp_m = 0.369;
		}
		if (siz.getSelectedItemPosition() == 9) {
			ohm_km = 0.1619;
			mv_amp_m = 0.299;
		}
		if (siz.getSelectedItemPosition() == 10) {
			ohm_km = 0.1302;
			mv_amp_m = 0.255;
		}
		if (siz.getSelectedItemPosition() == 11) {
			ohm_km = 0.1023;
			mv_amp_m = 0.211;
		}
	}
	
	/**
	 * Central recompute step called by every listener. Results are shown only when all three
	 * fields are non-empty; otherwise the rows are hidden and the stored results are left
	 * unchanged.
	 */
	private void _voltage_drop() {
		if (!edittext5.getText().toString().equals("") && !edittext6.getText().toString().equals("") && !edittext7.getText().toString().equals("")) {
			linear11.setVisibility(View.VISIBLE);
			linear12.setVisibility(View.VISIBLE);
			linear13.setVisibility(View.VISIBLE);
			// Method position 0 ("Ohm/km") uses resistance and position 1 uses the tabulated
			// factor; the order comes from the mode list in _create.
			if (factor.getSelectedItemPosition() == 0) {
				_vd1(voltage, current, ohm_km, distance);
			}
			if (factor.getSelectedItemPosition() == 1) {
				_vd2(voltage, current, mv_amp_m, distance);
			}
		}
		else {
			linear11.setVisibility(View.GONE);
			linear12.setVisibility(View.GONE);
			linear13.setVisibility(View.GONE);
		}
	}
	
	/**
	 * One-time setup run from onCreate after the views are bound. The lists are appended to, not
	 * cleared, so calling this again would duplicate the spinner entries.
	 */
	private void _create() {
		linear11.setVisibility(View.GONE);
		linear12.setVisibility(View.GONE);
		linear13.setVisibility(View.GONE);
		
		// The string is passed as-is to AdRequest.Builder.addTestDevice.
		adview1.loadAd(new AdRequest.Builder().addTestDevice("B7A98BBAFC552B17A65CC08483E36024").build());
		
		mat_iso.add("Cu PVC/PVC");
		mat_iso.add("Al PVC/PVC");
		mat_iso.add("Cu XLPE/PVC");
		mat_iso.add("Al XLPE/PVC");
		// Setting the type adapter lets the spinner report a selection for position 0. That runs
		// the type listener, which builds the size list from the phase spinner's position.
		type.setAdapter(new ArrayAdapter<String>(
				getBaseContext(), android.R.layout.simple_spinner_dropdown_item, mat_iso));
		((ArrayAdapter)type.getAdapter()).notifyDataSetChanged();
		
		phase.add("1- Phase");
		phase.add("3-Phase");
		phases.setAdapter(new ArrayAdapter<String>(
				getBaseContext(), android.R.layout.simple_spinner_dropdown_item, phase));
		((ArrayAdapter)phases.getAdapter()).notifyDataSetChanged();
		
		mode.add("Ohm/km");
		mode.add("mv/Amp/m");
		factor.setAdapter(new ArrayAdapter<String>(
				getBaseContext(), android.R.layout.simple_spinner_dropdown_item, mode));
		((ArrayAdapter)factor.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * Shows a short toast using the application context, so it does not depend on this activity's
	 * window.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills a two-element array: index 0 is x and index 1 is y, in pixels
		// relative to the window.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// Returns a value in the inclusive range from _min to _max. For example, 3 and 5 give
		// nextInt(3)+3, which is one of 3, 4 or 5. If _max is less than _min, the bound is not
		// positive and nextInt throws IllegalArgumentException.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold entries whose value is false, so only keys mapped to true are
		// kept, each converted to a double.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts a dp value to pixels using the screen density; for example, 16 dp at density
		// 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
