/*
 * A dropdown panel that inflates a list into itself and reports the chosen entry. items and
 * itemsVaule are parallel arrays: the list shows items[i], and a tap on row i passes itemsVaule[i]
 * and items[i] to the OnSelectListener and remembers items[i] as showText. viewPosition selects
 * one of three background drawables, and this happens once, in init.
 */
package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.callaria.eBuyHouse.R;

public class DropdownView extends RelativeLayout implements ViewBaseAction {
	private ListView mListView;
	private Context mContext;
	private DropdownAdapter adapter;
	private OnSelectListener mOnSelectListener;
	/**
	 * This array is indexed by viewPosition, so the position must be 0, 1 or 2; constructors that
	 * take no position leave it at 0, which selects the left background.
	 */
	private final int[] BACKGROUND = { R.drawable.choosearea_bg_left,
			R.drawable.choosearea_bg_mid, R.drawable.choosearea_bg_right };
	private String showText;
	private int viewPosition;
	private String mDistance;
	private String[] items;
	private String[] itemsVaule;

	public String getShowText() {
		return showText;
	}

	public DropdownView(Context context) {
		super(context);
		init(context);
	}

	public DropdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DropdownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DropdownView(Context context, int viewPosition) {
		super(context);
		this.viewPosition = viewPosition;
		init(context);
	}
	
	public DropdownView(Context context, int viewPosition, String[] items, String[] itemsVaule) {
		super(context);
		this.viewPosition = viewPosition;
		this.items = items;
		this.itemsVaule = itemsVaule;
		init(context);
	}

	private void init(Context context) {
		mContext = context;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_distance, this, true);

		mListView = (ListView) findViewById(R.id.listView);
		// The background is chosen only here, during construction, so a later setViewPosition
		// changes the stored number but not the drawable.
		setBackgroundResource(BACKGROUND[viewPosition]);

		adapter = new DropdownAdapter(context, items, R.drawable.choose_item_right,R.drawable.choose_eara_item_selector);
		adapter.setTextSize(17f);
		
		if(mDistance != null){
			for(int i =0;i < itemsVaule.length; i++){
				if(itemsVaule[i].equals(mDistance)){
					adapter.setSelectedPositionNoNotify(i);
					showText=items[i];
					break;
				}
			}
		}
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new DropdownAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final View view, final int position) {
				// Without a listener, a tap changes nothing, and showText keeps its previous
				// value.
				if (null != mOnSelectListener) {
					showText = items[position];
					mOnSelectListener.getValue(itemsVaule[position], items[position]);
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		void getValue(String id, String showText);
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
	}
	
	public int getViewPosition() {
		return viewPosition;
	}

	public void setViewPosition(int viewPosition) {
		this.viewPosition = viewPosition;
	}
	
}
