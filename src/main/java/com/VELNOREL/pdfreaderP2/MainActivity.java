/*
 * Builds the home screen in code: an AbsoluteLayout holding a scroll view of button rows, plus
 * settings and credit buttons near the bottom. Each of the sixteen slots gets a close, open and
 * delete button, placed two per row and handed with its target file name to a
 * MainButtonConstructor. Sizes come from the screen size stored in AppSharedPreferences.
 * onWindowFocusChanged measures and stores the real size, and on the first launch it restarts the
 * activity so the layout is rebuilt from the measured values.
 */
package com.VELNOREL.pdfreaderP2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import trigger.FileManager;
import trigger.StringFormat;

/**
 * Layout structure: ScrollView
 *     LinearLayout (vertical), per row: [linearLayoutForDeleteButton + linearLayoutForOpenCloseButton]
 *         linearLayoutForOpenCloseButton (horizontal)
 *             LinearLayout (groupLayout) × itemPerRow
 */
public class MainActivity extends Activity
{
	private final String		CREDIT_ALERT_TITLE	= "คณะทำงานพัฒนาแอพพลิเคชัน\nสำหรับจัดการเรียนการสอนบนแท็บเล็ต\nชั้นประถมศึกษาปีที่ 2";
	private final String		CREDIT_ALERT_TEXT	= "\tนายตัวอย่าง หนึ่ง\t\t\t\t\tที่ปรึกษา\t\r\n"
															+ "\tนายตัวอย่าง สอง\t\t\tประธานคณะทำงาน\t\r\n"
															+ "\tนางตัวอย่าง สาม\t\t\t\t\t\tรองประธานคณะทำงาน\t\r\n"
															+ "\tนายตัวอย่าง สี่\t\t\t\t\t\tคณะทำงาน\t\r\n"
															+ "\tนายตัวอย่าง ห้า\t\t\t\t\tคณะทำงาน\t\r\n"
															+ "\tนายตัวอย่าง  หก\t\t\tเลขานุการและคณะทำงาน\t";
	
	protected ScrollView		scrollVerticalLayout;
	protected AbsoluteLayout	contentLayout;
	protected LinearLayout		verticalLinearLayout, groupLayoutForBtn[], linearLayoutForOpenCloseButton[],
			linearLayoutForDeleteButton[];
	protected ImageButton		btnOpen[], btnClose[], btnDelete[], btnCredit, setting;
	protected float				xPosOfVerticalLayout, yPosOfVerticalLayout, marginWidthAdapter, marginHeightAdapter;
	protected int				HEIGHT, WIDTH;
	protected LayoutParams		openCloseBtnLayoutParam, deleteBtnLayoutParam;
	protected AppSharedPreferences appPref;
	protected String			MOD_INTERNAL, MOD_URL, MOD_SOURCE;
	protected MainButtonConstructor buttonConstructor[];
	protected String target[];
	
	/**
	 * Slot count: openIconID must hold at least this many entries, and target, the button arrays
	 * and buttonConstructor are all sized from it.
	 */
	protected final int			buttonQuantity		= 16;
	protected final int			itemPerRow			= 2;
	/**
	 * Delete-button left margin in pixels; unlike the other margins it is not multiplied by the
	 * adapters.
	 */
	protected final int			deleteBtnSideMargin	= 190;
	protected final int			groupBtnMargin		= 8;
	protected final int			openAndCloseBtnMargin	= 10;
	protected final float		DEFAULT_WIDTH	= 1024, DEFAULT_HEIGHT = 600;
	protected final int[]		openIconID			= { R.drawable.icon_open01, R.drawable.icon_open02,
														R.drawable.icon_open03, R.drawable.icon_open04,
														R.drawable.icon_open05, R.drawable.icon_open06,
														R.drawable.icon_open07, R.drawable.icon_open08,
														R.drawable.icon_open09, R.drawable.icon_open10,
														R.drawable.icon_open11, R.drawable.icon_open12,
														R.drawable.icon_open, R.drawable.icon_open,
														R.drawable.icon_open, R.drawable.icon_open };
	int editState = 0,	 contentState =0;	
	
	int shakeBtn,delBtn;
	int rowAmount = 0;



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: instantiateObject reads the stored screen size, the folder is created
		// from MOD_INTERNAL, createView needs rowAmount and the adapters, and createControl needs
		// the buttons createView made.
		super.onCreate(savedInstanceState);
		setupSharedPreferences();
		instantiateObject();
		FileManager.createBaseFolderIfNotExist(MOD_INTERNAL);
		createView();
		createControl();
		contentLayout.invalidate();
	}


	private void setupSharedPreferences()
	{
		appPref = new AppSharedPreferences(getApplicationContext());
		MOD_INTERNAL = appPref.getModInternal();
		MOD_SOURCE = appPref.getModSource();
		MOD_URL = appPref.getMODURL();		
	}


	private void instantiateObject()
	{
		// Scales only when both stored sides exceed the reference. For example, 1280 x 800 gives
		// 1.25 and about 1.33, while 1280 x 600 fails the height test and leaves both at 1.
		if (appPref.getScreenWidth() > DEFAULT_WIDTH && appPref.getScreenHeight() > DEFAULT_HEIGHT)
		{
			marginWidthAdapter = appPref.getScreenWidth() / DEFAULT_WIDTH;
			marginHeightAdapter = appPref.getScreenHeight() / DEFAULT_HEIGHT;
		}
		else
		{
			marginWidthAdapter = 1;
			marginHeightAdapter = 1;
		}

		buttonConstructor = new MainButtonConstructor[buttonQuantity];
		
		target = new String[buttonQuantity];
		// Each name comes from the 1-based slot number through StringFormat.numberToString with 2
		// as its second argument, and slot i's buttons are later paired with target[i].
		for(int i=0;i<target.length;i++)
			target[i]="pdf"+StringFormat.numberToString(i+1, 2)+".pdf";	

		// Rounds up so a partly filled last row still gets a layout: 16 / 2.0 gives 8 rows, and 15
		// would also give 8.
		rowAmount = (int) Math.ceil(buttonQuantity / ((double) itemPerRow));


	}


	@SuppressWarnings("deprecation")
	private void createView()
	{
		contentLayout = new AbsoluteLayout(getApplicationContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(lp);
		contentLayout.setBackgroundResource(R.drawable.bg);
		setContentView(contentLayout);

		verticalLinearLayout = new LinearLayout(getApplicationContext());
		verticalLinearLayout.setOrientation(LinearLayout.VERTICAL);

		linearLayoutForOpenCloseButton = new LinearLayout[rowAmount];
		linearLayoutForDeleteButton = new LinearLayout[rowAmount];
		LinearLayout.LayoutParams horizontalLinearParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < linearLayoutForOpenCloseButton.length; i++)
		{
			linearLayoutForOpenCloseButton[i] = new LinearLayout(getApplicationContext());
			linearLayoutForOpenCloseButton[i].setOrientation(LinearLayout.HORIZONTAL);
			linearLayoutForOpenCloseButton[i].setLayoutParams(horizontalLinearParam);

			linearLayoutForDeleteButton[i] = new LinearLayout(getApplicationContext());
			linearLayoutForDeleteButton[i].setOrientation(LinearLayout.HORIZONTAL);
			linearLayoutForDeleteButton[i].setLayoutParams(horizontalLinearParam);
		}

		scrollVerticalLayout = new ScrollView(getApplicationContext());
		// The scroll area is 53% by 65% of the stored screen size, so on a first launch it uses
		// the 1024 x 600 defaults.
		LinearLayout.LayoutParams scrollLayoutParam = new LinearLayout.LayoutParams(
				(int) (appPref.getScreenWidth() * 0.53), (int) (appPref.getScreenHeight() * 0.65));

		scrollVerticalLayout.setLayoutParams(scrollLayoutParam);
		scrollVerticalLayout.addView(verticalLinearLayout);

		contentLayout.addView(scrollVerticalLayout);

		for (int i = 0; i < linearLayoutForOpenCloseButton.length; i++)
		{
			verticalLinearLayout.addView(linearLayoutForDeleteButton[i]);
			verticalLinearLayout.addView(linearLayoutForOpenCloseButton[i]);
		}

		btnOpen = new ImageButton[buttonQuantity];
		btnClose = new ImageButton[buttonQuantity];
		btnDelete = new ImageButton[buttonQuantity];

		for (int i = 0; i < btnOpen.length; i++)
		{
			
			btnOpen[i] = new ImageButton(getApplicationContext());
			btnOpen[i].setBackgroundResource(openIconID[i]);			
			// Open buttons start GONE and take no space. Delete buttons start INVISIBLE and keep
			// their space, so making them visible does not shift the row.
			btnOpen[i].setVisibility(View.GONE);
			
			btnClose[i] = new ImageButton(getApplicationContext());
			btnClose[i].setBackgroundResource(R.drawable.icon_close);
			
			btnDelete[i] = new ImageButton(getApplicationContext());
			btnDelete[i].setImageResource(R.drawable.delete);
			btnDelete[i].setBackgroundColor(Color.TRANSPARENT);
			btnDelete[i].setVisibility(View.INVISIBLE);
		}

		// This one LayoutParams instance is shared by every open and close button, so changing its
		// margins changes all of them. The top margin is always 0.
		openCloseBtnLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		openCloseBtnLayoutParam.setMargins((int) (openAndCloseBtnMargin * marginWidthAdapter), (int) (0 * marginHeightAdapter),
				(int) (openAndCloseBtnMargin * marginWidthAdapter), (int) (openAndCloseBtnMargin * marginHeightAdapter));

		deleteBtnLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The bottom margin of -10 pulls the open/close row beneath up by ten pixels, so it
		// slightly overlaps the delete button.
		deleteBtnLayoutParam.setMargins(deleteBtnSideMargin, 0, 0, -10);

		groupLayoutForBtn = new LinearLayout[buttonQuantity];

		int rowCount = 0;
		for (int i = 0; i < btnOpen.length; i++)
		{
			groupLayoutForBtn[i] = new LinearLayout(getApplicationContext());
			groupLayoutForBtn[i].setOrientation(LinearLayout.VERTICAL);
			LayoutParams groupBtnParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			groupBtnParam.setMargins((int) (groupBtnMargin * marginWidthAdapter),
					(int) (groupBtnMargin * marginHeightAdapter), (int) (groupBtnMargin * marginWidthAdapter),
					(int) (groupBtnMargin * marginHeightAdapter));
			groupLayoutForBtn[i].setLayoutParams(groupBtnParam);

			// start a new row every two buttons
			if (i >= itemPerRow && i % itemPerRow == 0)
				rowCount++;

			btnClose[i].setLayoutParams(openCloseBtnLayoutParam);
			btnOpen[i].setLayoutParams(openCloseBtnLayoutParam);
			btnDelete[i].setLayoutParams(deleteBtnLayoutParam);
			groupLayoutForBtn[i].addView(btnDelete[i]);
			LinearLayout innerLayout = new LinearLayout(getApplicationContext());
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
			innerLayout.addView(btnClose[i]);
			innerLayout.addView(btnOpen[i]);
			groupLayoutForBtn[i].addView(innerLayout);

			// rowCount tracks i / itemPerRow: i = 0 and 1 go to row 0, i = 2 moves to row 1, and i
			// = 15 lands in row 7, the last of the 8 rows.
			linearLayoutForOpenCloseButton[rowCount].addView(groupLayoutForBtn[i]);

		}

		setting = new ImageButton(getApplicationContext());
		setting.setBackgroundResource(R.drawable.setting_icon);
		setting.setX(0);
		// Both buttons sit 50 pixels above the stored screen height, at x 0 and x 80.
		setting.setY(appPref.getScreenHeight() - 50);
		contentLayout.addView(setting);
		
		btnCredit = new ImageButton(getApplicationContext());
		btnCredit.setBackgroundResource(R.drawable.icon_credit);
		btnCredit.setX(80);
		btnCredit.setY(appPref.getScreenHeight() - 50);
		contentLayout.addView(btnCredit);
		
		
	}


	public void createControl()
	{
		// A tap on the background outside any button calls clearOpenBtnAnimation on every slot.
		contentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				clearAllButtonAnimation();
			}
		});

		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(MainActivity.this, Setting.class);
				startActivity(i);			
			}
		});
		
		btnCredit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				showAlert(CREDIT_ALERT_TITLE, CREDIT_ALERT_TEXT);			
			}
		});

		// This fills buttonConstructor, which clearAllButtonAnimation and onResume iterate, so
		// both rely on createControl having run first.
		for (int i = 0; i < btnClose.length; i++)
			buttonConstructor[i] = new MainButtonConstructor(btnClose[i], btnOpen[i], btnDelete[i], target[i], this);
	}


	public void showAlert(String title, String text)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		LinearLayout alertContentLayout = new LinearLayout(getApplicationContext());
		alertContentLayout.setOrientation(LinearLayout.VERTICAL);

		TextView titleMessage = new TextView(getApplicationContext());
		titleMessage.setText(title);
		titleMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		titleMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		TextView message = new TextView(getApplicationContext());
		message.setText(text);
		message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageParams.setMargins(5, 5, 5, 5);
		message.setLayoutParams(messageParams);

		alertContentLayout.addView(titleMessage);
		alertContentLayout.addView(message);

		alertDialog.setView(alertContentLayout);

		// The content is built as views so the title gets its own size and centring, and a tap
		// outside the dialog dismisses it.
		alertDialog.setCanceledOnTouchOutside(true);

		alertDialog.show();
	}


	public void invalidateScreen()
	{
		contentLayout.invalidate();
	}

	
	public void clearAllButtonAnimation()
	{
		for (MainButtonConstructor mbc : buttonConstructor)
			mbc.clearOpenBtnAnimation();
	}

	
	public void resetIntent()
	{
		// Relaunches the same intent after finishing, so onCreate runs again and rebuilds every
		// view from the current preferences.
		Intent i = getIntent();
		finish();
		startActivity(i);
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs both when focus is gained and when it is lost, and stores the measured size each
		// time for the next onCreate. The scroll view is placed at 40% of the width and 22% of the
		// height.
		HEIGHT = contentLayout.getMeasuredHeight();
		WIDTH = contentLayout.getMeasuredWidth();
		xPosOfVerticalLayout = (float) (WIDTH * 0.4);
		yPosOfVerticalLayout = (float) (HEIGHT * 0.22) ;		
		
		scrollVerticalLayout.setX(xPosOfVerticalLayout);
		scrollVerticalLayout.setY(yPosOfVerticalLayout);

		appPref.saveScreenWidth(WIDTH);
		appPref.saveScreenHeight(HEIGHT);

		// restart once so the layout is built with the measured screen size
		if (appPref.isFirstTimeOpen())
		{
			// The flag is cleared before the restart; otherwise the new instance would see a first
			// launch again and restart without end.
			appPref.setFirstTimeOpenFalse();
			resetIntent();
		}
		contentLayout.invalidate();
	}


	public void reCreateButtonConstructor()
	{
		// Replaces each slot's constructor with a new one over the same buttons and targets, as
		// createControl does.
		for (int i = 0; i < btnClose.length; i++)
			buttonConstructor[i] = new MainButtonConstructor(btnClose[i], btnOpen[i], btnDelete[i], target[i], this);
	}
	
	
	@Override
	protected void onResume()
	{
		// buttonConstructor is filled during onCreate, which always comes before onResume, so no
		// entry is null here.
		for (MainButtonConstructor mbc : buttonConstructor)
		{
			mbc.invalidateButtonState();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, including when Setting opens or resetIntent finishes this instance.
		Splash.BGM.release();
		
	}
	
	

}
