/*
 * Hosts the main screen, where a Live2D character answers typed or spoken questions. A question
 * goes to getAnswer, which posts it with a signature and shows the reply in resultDialog. The
 * reply is then either read aloud by the synthesizer or closed on a timer. Side panels open choose
 * dialogs whose item listeners spend or award gold, record tasks and growth through SecretaryUtil,
 * and switch the character's model, background or motion. onCreate must run setupGUI first, then
 * initViews, initDialog and initListeners in that order, because later steps use the views and
 * dialogs that earlier ones create. refreshAll re-syncs the gold label, growth bar, dialogs and
 * listeners after every state change.
 */
package com.zalladex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.zalladex.app.adapter.BgListAdapter;
import com.zalladex.app.adapter.ClothesListAdapter;
import com.zalladex.app.adapter.FoodListAdapter;
import com.zalladex.app.adapter.PresentListAdapter;
import com.zalladex.app.adapter.SkillListAdapter;
import com.zalladex.app.adapter.VoiceListAdapter;
import com.zalladex.app.apputils.CommonUtil;
import com.zalladex.app.apputils.Constants;
import com.zalladex.app.apputils.JsonParser;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.Utilities;
import com.zalladex.app.model.Bg;
import com.zalladex.app.model.Clothes;
import com.zalladex.app.model.Food;
import com.zalladex.app.model.Memory;
import com.zalladex.app.model.Present;
import com.zalladex.app.model.Skill;
import com.zalladex.app.model.Voice;
import com.zalladex.app.thirdparty.org.miscwidgets.interpolator.EasingType;
import com.zalladex.app.thirdparty.org.miscwidgets.interpolator.ExpoInterpolator;
import com.zalladex.app.thirdparty.org.miscwidgets.widget.Panel;
import com.zalladex.app.widget.BgChooseDialog;
import com.zalladex.app.widget.ClothesChooseDialog;
import com.zalladex.app.widget.CustomDialog;
import com.zalladex.app.widget.FoodChooseDialog;
import com.zalladex.app.widget.PresentChooseDialog;
import com.zalladex.app.widget.SkillChooseDialog;
import com.zalladex.app.widget.SpeakDialog;
import com.zalladex.app.widget.VoiceChooseDialog;
import com.zalladex.framework.Sign;
import com.zalladex.live.base.LAppDefine;
import com.zalladex.live.base.LAppLive2DManager;
import com.zalladex.live.base.LAppView;
import com.zalladex.live.utils.FileManager;
import com.zalladex.live.utils.SoundManager;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;
import com.xiaokui.koi.R;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class MainActivity extends Activity
{
	/**
	 * Holds the most recently constructed MainActivity until it is destroyed, so exit() finishes that one only.
	 */
	private static Activity instance;

    /**
     * Created in the constructor, so it exists before onCreate; setupGUI, initData and the item
     * listeners all take the view, background image and motions from it.
     */
    private LAppLive2DManager live2DMgr;
	private TextView lbGold, lbSay;
	private View  imgMask;
	private ImageView imgGold, btnVoice, btnKeyboard;
	private ProgressBar pb_grow;
	private Button btnSend;
	private EditText txtSay;
	private AlphaAnimation anim;
	private View layout;
	private SpeakDialog resultDialog;
	private VoiceChooseDialog voiceChooseDialog;
	private PresentChooseDialog presentChooseDialog;
	private SkillChooseDialog skillChooseDialog;
	private ClothesChooseDialog clothesChooseDialog;
	private BgChooseDialog bgChooseDialog;
	private FoodChooseDialog foodChooseDialog;
	
	/**
	 * Set by startSpeaking just before speaking and read in onSpeakBegin, so the character's
	 * expression starts together with the audio rather than when the request is sent.
	 */
	String pendingExpression;

	private ImageButton getMore;

	private SpeechSynthesizer mTts;
	private RecognizerDialog iatDialog;
	private SpeechRecognizer mIat;

	/**
	 * Collects recognizer fragments for one utterance; onUserStartToSay empties it and onResult
	 * sends the joined text once the last fragment arrives.
	 */
	private StringBuffer recognizerResult = new StringBuffer();
	/**
	 * Built in the constructor, so delayed closes run on the thread that constructed the activity.
	 */
	private Handler mHandler = null;
	/**
	 * Holds the single pending close of resultDialog; closeResultDialog cancels it before posting
	 * a new one, so only the latest delay applies.
	 */
	private CloseResultDialogRunnable closeResultDialogRunnable = null;
	

	AdView adView;
	InterstitialAd interAd;
	private RelativeLayout appxBannerContainer;
	/**
	 * Polled by getMoreIsVisible; a body of exactly "1" (after trimming) shows the more-games
	 * button.
	 */
	String urlStr = "http://shop.example/AppShop/xiaokui.txt";

	/**
	 * Runs before onCreate: it records the instance for exit(), prepares sound playback and the
	 * Live2D manager, and creates the handler that closeResultDialog posts to.
	 */
	public MainActivity() 
	{
		super();
		instance = this;

		if(LAppDefine.DEBUG_LOG)
		{
			Log.d("","==============================================\n");
			Log.d("","   Live2D kimiko  \n");
			Log.d("","==============================================\n");
		}
        // Live2Dの初期化
        SoundManager.init(this);
        live2DMgr = new LAppLive2DManager();

		mHandler = new Handler();
	}

	/**
	 * Static entry for closing the app from elsewhere; it releases sounds and then finishes
	 * whichever instance the static field holds at that moment.
	 */
	public static void exit()
	{
		SoundManager.release();
		instance.finish();
	}

	public static void launch(Context c)
	{
	    Intent intent = new Intent(c, MainActivity.class);
	    c.startActivity(intent);
	}

	// 初始化语音识别组件
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {

			// A nonzero code means the recognizer could not start; it is only reported with a
			// toast, and later calls still go to mIat and iatDialog.
			if (code != 0) {
				PhoneUtil.toast("语音初始化失败,错误码："+code);
			}
		}
	};

	// 初始化语音合成组件
	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) 
		{
			if (code != 0) {
				PhoneUtil.toast("语音合成初始化失败,错误码："+code);	
			}
		}
	};
	

	//语音听写 UI
	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener(){
		// The recognizer may deliver one utterance in several calls; each parsed fragment is
		// appended, and only the call marked last sends the whole sentence.
		public void onResult(RecognizerResult results, boolean isLast) {

			String text = JsonParser.parseIatResult(results.getResultString());	

			recognizerResult.append(text);

			// The loading animation runs until resultDialog is dismissed, where the dismiss
			// listener set in initDialog stops it.
			if(isLast){
				resultDialog.startLoadingAnimation();
				getAnswer(recognizerResult.toString() , "0");
			}

		}

		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
			PhoneUtil.toast(error.getPlainDescription(true));
		}

	};
	
	/**
	 * Handles the talk label and the input bar buttons; the talk label checks the network before
	 * opening the recognizer, so offline the character answers locally instead.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int id = v.getId();
			switch (id) {
			case R.id.lb_say:

				if(!Utilities.checkNetwork(MainActivity.this)){
					showResultDialog("网络好像有些问题呢~我听不到你说什么~", "happy");
					return;
				}
				onUserStartToSay();
				break;
			case R.id.btn_voice:
				voice();
				break;
			case R.id.btn_keyboard:
				keyboard();
				break;
			case R.id.btn_send:
				send();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only logs the resource name of the side panel as it opens or closes; no state depends on it.
	 */
	private Panel.OnPanelListener onPanelListener = new Panel.OnPanelListener() {
		@Override
		public void onPanelClosed(Panel panel) {
			String id = getResources().getResourceEntryName(panel.getId());
			Log.d("TestPanels", "Panel [" + id + "] closed");
		}

		@Override
		public void onPanelOpened(Panel panel) {
			String id = getResources().getResourceEntryName(panel.getId());
			Log.d("TestPanels", "Panel [" + id + "] opened");
		}
	};

	private View.OnClickListener goldClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			showAlert("您的当前金币为：" + SecretaryUtil.getGold());
		}
	};

	private View.OnClickListener growClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// In period 2 only the period text is shown; in any other period the current growth
			// and the growth still needed for the next period are added.
			if(SecretaryUtil.getCurrentPeriod() == 2)
			{
				showAlert(SecretaryUtil.getPeriodStr());
			}else
			{
				showAlert(new StringBuffer()
							.append(SecretaryUtil.getPeriodStr() + "\n")
							.append("当前成长度为" + SecretaryUtil.getGrow() + "\n")
							.append("距离下一阶段还需" + SecretaryUtil.getNextGrow() + "个成长度")
							.toString()
							);
			}
			
		}
	};

	private View.OnClickListener presentClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// refreshAll runs after show so the list gets fresh task and present states while it
			// is open.
			presentChooseDialog.show();
			refreshAll();
			
		}
	};

	/**
	 * Opens the games page in whatever app handles a VIEW intent for the link.
	 */
	private View.OnClickListener moreClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) {
			//查看更多游戏
			Intent intent = new Intent();        
		    intent.setAction("android.intent.action.VIEW");    
		    Uri content_url = Uri.parse("http://shop.example/AppShop/gameList.html");   
		    intent.setData(content_url);  
		    startActivity(intent);
		}
	};
	
	private View.OnClickListener costumeClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			clothesChooseDialog.show();
		}
	};
	
	private View.OnClickListener bgClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			bgChooseDialog.show();
		}
	};
	
	private View.OnClickListener voiceClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			voiceChooseDialog.show();
		}
	};
	
	private View.OnClickListener foodClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			foodChooseDialog.show();
		}
	};
	
	private View.OnClickListener skillClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			skillChooseDialog.show();
		}
	};
	
	private View.OnClickListener memoryClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			new AlertDialog.Builder(MainActivity.this)
			.setTitle(getResources().getString(R.string.memory_title))
			.setIcon(android.R.drawable.ic_dialog_info)
			.setItems(
					getResources().getTextArray(R.array.memory_item_list),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Item 0 opens teaching and item 1 opens memory search; any other
							// index only closes the list.
							if (which == 0) {
								goTeaching();
							}
							if (which == 1) {
								goMemorySearch();
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.btn_back), null).show();
			
		}
	};
	
	private View.OnClickListener settingClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			startActivity(new Intent(MainActivity.this, SettingActivity.class));
			
		}
	};


	/**
	 * Ties speech to the character: the expression starts when audio begins, and the reply dialog
	 * closes shortly after audio ends.
	 */
	private SynthesizerListener mTtsListener = new SynthesizerListener() {

		@Override
		public void onSpeakBegin() {
			// Reads the expression that startSpeaking stored just before the request.
			live2DMgr.soundEvent(pendingExpression);
		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakResumed() {

		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {

		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {

		}

		@Override
		public void onCompleted(SpeechError error) {
			// Runs whether or not error is set, so a failed synthesis still closes the dialog 300
			// ms later instead of leaving it open.
			closeResultDialog(300);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

		}
	};

	/**
	 * Asks the server whether the more-games button should be shown; the answer arrives
	 * asynchronously in the callbacks below.
	 */
	private void getMoreIsVisible() {
		FinalHttp fh = new FinalHttp();
		fh.post(urlStr, null, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				try {
					if (t != null) {
						// Any body other than "1" leaves the button as it already is; only a
						// failed request or an exception hides it.
						if ("1".equals(t.trim())) {
							getMore.setVisibility(View.VISIBLE);
						}
					}

				} catch (Exception e) {
					getMore.setVisibility(View.GONE);
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				getMore.setVisibility(View.GONE);
			}
		});
	}
	
    /**
     * The call order below matters: each init step uses fields that an earlier step fills in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	ActivityManager.getInstance().push(this);
    	// Must come before setContentView in setupGUI, because window features cannot be requested
    	// after content is set.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	LayoutInflater inflater = getLayoutInflater();

		// layout is the inflated view that PhoneUtil's gold, growth and plain toasts are drawn
		// into.
		layout = inflater.inflate(R.layout.custom,
				(ViewGroup) findViewById(R.id.llToast));
        // Sets the content view, so every findViewById below depends on it; it also assigns
        // getMore, which getMoreIsVisible uses.
        this.setupGUI();

        FileManager.init(this);

        PhoneUtil.checkUser();

		initViews();
        // Must come before initListeners, which attaches the end listener to anim.
        initOpenAnim();//初始加载动画
        initData();
        initAdapters();
        initPanel();
        // Must come before initListeners and refreshAll, which both dereference the choose
        // dialogs.
        initDialog();
        initManager();
        initListeners();
        // Starts an asynchronous request; the button's visibility changes only when the reply
        // comes back.
        getMoreIsVisible();
        refreshAll();

		BDAutoUpdateSDK.silenceUpdateAction(this);
		
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(this);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.update(this);//友盟版本检查
    }

	/**
	 * Looks up the input bar, gold and growth views; setupGUI must already have set the content
	 * view or these would be null.
	 */
	private void initViews() {
		this.lbGold = (TextView) findViewById(R.id.lb_gold);
		this.lbSay = (TextView) findViewById(R.id.lb_say);
		this.imgGold = (ImageView) findViewById(R.id.img_gold);
		this.imgMask = findViewById(R.id.img_mask);
		this.btnVoice = (ImageView) findViewById(R.id.btn_voice);
		this.btnKeyboard = (ImageView) findViewById(R.id.btn_keyboard);
		this.btnSend = (Button)findViewById(R.id.btn_send);
		this.txtSay = (EditText) findViewById(R.id.txt_say);
		this.pb_grow = (ProgressBar) findViewById(R.id.progressbar_grow);
	}

	/**
	 * Seeds first-run defaults: 100 gold when the balance is 0, default names, voice "none", and
	 * the starter costumes, background and skill marked as owned.
	 */
	private void initData() 
	{
		// The balance is also 0 after spending everything, so the 100-gold seed runs then as well,
		// not only on first launch.
		if(SecretaryUtil.getGold() == 0)SecretaryUtil.plusGold(100);
		if(CommonUtil.isEmpty(SecretaryUtil.getRobotName()))SecretaryUtil.setRobotName("小葵");
		if(CommonUtil.isEmpty(SecretaryUtil.getUserName()))SecretaryUtil.setUserName("主人");
		if(CommonUtil.isEmpty(SecretaryUtil.getVoice()))SecretaryUtil.setVoice("none");

		if(!SecretaryUtil.isOwned("model_00"))SecretaryUtil.ownCostume("model_00");
		if(!SecretaryUtil.isOwned("model_01"))SecretaryUtil.ownCostume("model_01");
		if(!SecretaryUtil.isOwned("model_03"))SecretaryUtil.ownCostume("model_03");
		if(!SecretaryUtil.isOwned("bg_00"))SecretaryUtil.ownCostume("bg_00");
		if(!SecretaryUtil.isOwned("skill_00"))SecretaryUtil.ownCostume("skill_00");
		
		// Adding 0 growth leaves the value unchanged but recalculates the growth period from it.
		SecretaryUtil.plusGrow(0);//计算成长阶段
		
		// When isLogin reports a new login day, the daily tasks and meals are reset before the
		// login date is stored, so each reset happens once per day.
		if(SecretaryUtil.isLogin())//间隔至少一天登陆
		{
			SecretaryUtil.resetDailyTask();//每日任务初始化
			SecretaryUtil.resetDailyFood();//每日是否吃饭初始化
			SecretaryUtil.setLoginDate();//设置当日登陆时间
		}
		
		lbGold.setText(PhoneUtil.loadInt("gold") + "");
		lbGold.setOnClickListener(goldClickListener);
		imgMask.setBackgroundResource(live2DMgr.getBackImageId());
		
		pb_grow.setOnClickListener(growClickListener);
	}
	
	/**
	 * Called after every gold, growth, ownership or voice change and on resume; it also calls
	 * initListeners again, which replaces all listeners, including the animation listener.
	 */
	private void refreshAll()
	{
		lbGold.setText(PhoneUtil.loadInt("gold") + "");
		// The bar is offset by 30, so growth 0 already shows progress 30 and growth 50 shows 80.
		pb_grow.setProgress(SecretaryUtil.getGrow() + 30);
		presentChooseDialog.refresh();
		clothesChooseDialog.refresh();
		bgChooseDialog.refresh();
		voiceChooseDialog.refresh();
		foodChooseDialog.refresh();
		skillChooseDialog.refresh();
		initListeners();
	}

	/**
	 * Fades the mask over the character from full to 0.1 opacity over four seconds; the end
	 * listener added in initListeners then removes the mask.
	 */
	private void initOpenAnim() 
	{
		float fromAlpha = 1.0f;
		float toAlpha = 0.1f;
		anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(4000);
		imgMask.startAnimation(anim);
	}

	private void initAdapters() {

	}

	/**
	 * Only wires the right-hand side panel's logging listener and an exponential ease-out for its
	 * slide.
	 */
	private void initPanel() 
	{
		Panel panel = (Panel) findViewById(R.id.rightPanel);
		panel.setOnPanelListener(onPanelListener);
		panel.setInterpolator(new ExpoInterpolator(EasingType.Type.OUT));

	}

	private void initDialog() 
	{
		// Sizes the reply dialog against the screen: at a 1080-pixel width it becomes 1026 wide
		// and 410 high (1026 × 0.4 = 410.4, cut to 410).
		resultDialog = new SpeakDialog(this, R.style.custom_dialog_theme);
		resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				resultDialog.stopLoadingAnimation();

			}
		});
		int lbSayHeight = lbSay.getHeight();
		int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		int width = (int) (windowWidth * 0.95f);
		int height = (int) (width * 0.4f);

		Window window = resultDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// With bottom gravity, wl.y is measured up from the bottom edge, so the dialog sits 50
		// pixels above the talk label's reported height.
		window.setGravity(Gravity.BOTTOM);
		wl.y = lbSayHeight + 50;
		wl.width = width;
		wl.height = height;
		window.setAttributes(wl);
		
		presentChooseDialog = new PresentChooseDialog(this,R.style.present_dialog_theme);
		clothesChooseDialog = new ClothesChooseDialog(this,R.style.clothes_dialog_theme);
		bgChooseDialog = new BgChooseDialog(this,R.style.bg_dialog_theme);
		voiceChooseDialog = new VoiceChooseDialog(this,R.style.voice_dialog_theme);
		foodChooseDialog = new FoodChooseDialog(this,R.style.food_dialog_theme);
		skillChooseDialog = new SkillChooseDialog(this,R.style.skill_dialog_theme);
	}

	/**
	 * Creates the recognizer, its dialog and the synthesizer; setParam and startSpeaking
	 * dereference them, so this must run before any talk or send click.
	 */
	private void initManager() {
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		iatDialog = new RecognizerDialog(this, mInitListener);
		mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
	}

	private void initListeners() 
	{
		lbSay.setOnClickListener(clickListener);
		btnVoice.setOnClickListener(clickListener);
		btnKeyboard.setOnClickListener(clickListener);
		btnSend.setOnClickListener(clickListener);
		imgGold.setOnClickListener(goldClickListener);
		lbGold.setOnClickListener(goldClickListener);

		// Depends on anim already existing, because this listener hides the mask when the fade
		// ends.
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imgMask.setVisibility(View.GONE);

			}
		});

		// State 0 means the present can be claimed and -1 that its task is unfinished; any other
		// state does nothing.
		presentChooseDialog.setOnItemClickListener(new PresentListAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(Present present) {
				if(present.getState() == 0)
				{
					// An interstitial is shown only for a present whose number is 0; the draw and
					// gold toast follow either way.
					if(present.getNum() == 0)
					{
						interAd.showAd(MainActivity.this);
					}
					
					SecretaryUtil.drawPresent(present.getName());
					refreshAll();
					
					UMGameAgent.bonus(SecretaryUtil.getPresentGold(present.getName()), 1);
					PhoneUtil.showToastGold(
							MainActivity.this,
							layout,
							"金币+" + SecretaryUtil.getPresentGold(present.getName()),
							"完成任务奖励");
				}else if(present.getState() == -1)
				{
					showAlert("您还没有完成相应的任务哦~");
				}
				
			}
		});
		// Tapping an item that is owned and not worn switches to it; tapping an unowned item asks
		// to buy it, and buying does not put it on, so a second tap is needed.
		clothesChooseDialog.setOnItemClickListener(new ClothesListAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(Clothes clothes) {
				// Items outside the current growth period, and the model already worn, are ignored
				// silently.
				if(SecretaryUtil.getCurrentPeriod() == clothes.getPeriod() && clothes.getNum()!=SecretaryUtil.getCurrentModel()){
					if(SecretaryUtil.isOwned(clothes.getKey()))
					{
						live2DMgr.changeModel(clothes.getNum());
						SecretaryUtil.taskFinish("chothes_task");
						interAd.showAd(MainActivity.this);
						refreshAll();
						clothesChooseDialog.dismiss();
					}else
					{
						CustomDialog.Builder builder=new CustomDialog.Builder(MainActivity.this);
						builder.setMessage("您确定要购买吗？");
						builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// minusGold returning false means too little gold; nothing is
								// owned then and the recharge prompt is shown instead.
								if(SecretaryUtil.minusGold(clothes.getGold()))
								{
									SecretaryUtil.ownCostume(clothes.getKey());
									showAlert("购买成功");
									refreshAll();
									UMGameAgent.buy(clothes.getKey(), 1, clothes.getGold());
								}else showAlertRecharge();
							}
						});
						builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
				
			}
		});
		
		// Works like the clothes handler, but with no period check, and ownership is keyed on the
		// background name rather than a key.
		bgChooseDialog.setOnItemClickListener(new BgListAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(Bg bg) {
				if(bg.getNum()!=SecretaryUtil.getCurrentBg())
				{
					if(SecretaryUtil.isOwned(bg.getName()))
					{
						live2DMgr.changeBackground(bg.getNum());
						SecretaryUtil.taskFinish("bg_task");
						interAd.showAd(MainActivity.this);
						refreshAll();
						bgChooseDialog.dismiss();
					}else
					{
						CustomDialog.Builder builder=new CustomDialog.Builder(MainActivity.this);
						builder.setMessage("您确定要购买吗？");
						builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if(SecretaryUtil.minusGold(bg.getGold()))
								{
									SecretaryUtil.ownCostume(bg.getName());
									showAlert("购买成功");
									refreshAll();
									UMGameAgent.buy(bg.getName(), 1, bg.getGold());
								}else showAlertRecharge();
							}
						});
						builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
				
			}
		});
		
		// Choosing the voice already in use does nothing; any other voice except "none" needs the
		// user to confirm a warning first.
		voiceChooseDialog.setOnItemClickListener(new VoiceListAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(Voice voice) {
				if(!voice.getName().equals(SecretaryUtil.getVoice()))
				{
					// "none" turns spoken replies off, so it is applied at once; showResultDialog
					// then shows text only.
					if(!("none").equals(voice.getName()))
					{
						CustomDialog.Builder builder=new CustomDialog.Builder(MainActivity.this);
						builder.setMessage("提示：该语音只适用于聊天时回复，声音会有些机器化，敬请谅解，今后我们会想办法改进，如果您不喜欢可以选择无语音回复关闭声音。");
						builder.setPositiveButton("使用",new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								SecretaryUtil.setVoice(voice.getName());
								refreshAll();
								showAlert("设置成功");
							}
						});
						builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}else{
						SecretaryUtil.setVoice(voice.getName());
						refreshAll();
						showAlert("设置成功");
					}
				}
				
			}
		});
		
		// A meal can be eaten once a day, only inside its hour window, and only if the gold covers
		// its price.
		foodChooseDialog.setOnItemClickListener(new FoodListAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(Food food) {

				if(!SecretaryUtil.getFoodFinished(food.getKey()))
				{
					// Both bounds are inclusive: with a start of 7 and an end of 9, 9 o'clock is
					// accepted and 10 o'clock is rejected.
					if(CommonUtil.getCurrentHour()>=food.getFoodtimeStart() && CommonUtil.getCurrentHour()<=food.getFoodtimeEnd())
					{
						if(SecretaryUtil.minusGold(food.getGold()))
						{
							SecretaryUtil.setFoodFinished(food.getKey());
							SecretaryUtil.taskFinish("food_task");
							// plusGrow returns true when the added growth crosses into the next
							// period; then the model changes to the one for that period instead of
							// the toast and motion.
							if(SecretaryUtil.plusGrow(food.getGrow()))//是否进入下一成长阶段
							{
								live2DMgr.changeModel(SecretaryUtil.getShouldCurrentModel());
								UMGameAgent.startLevel(SecretaryUtil.getCurrentPeriod() + "");
								showAlert("恭喜！您的"+SecretaryUtil.getRobotName()+"又成长了！");
							}else
							{
								PhoneUtil.showToastGrow(
										MainActivity.this,
										layout,
										"成长度+" + food.getGrow());
								// food_01, food_03 and food_05 play a "thanks" motion; every other
								// meal plays "full".
								if(!food.getKey().equals("food_01") && !food.getKey().equals("food_03") && !food.getKey().equals("food_05"))live2DMgr.startRandomMotion("full");
								else live2DMgr.startRandomMotion("thanks");
							}
							UMGameAgent.buy(food.getKey(), 1, food.getGold());
							refreshAll();
							foodChooseDialog.dismiss();
						}else
						{
							showAlertRecharge();
						}
					}else
					{
						// A meal eaten outside its window plays a refusal motion: index 0 for
						// food_01, food_03 and food_05, and index 1 for the rest.
						if(!food.getKey().equals("food_01") && !food.getKey().equals("food_03") && !food.getKey().equals("food_05"))live2DMgr.startMotion("reject_food", 1);
						else live2DMgr.startMotion("reject_food", 0);
						
						foodChooseDialog.dismiss();
					}
				}
				
			}
		});

		// An owned skill plays its motion by number; an unowned one goes through the same buy
		// prompt as costumes.
		skillChooseDialog.setOnItemClickListener(new SkillListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(Skill skill) {
				if(SecretaryUtil.isOwned(skill.getKey()))
				{
					live2DMgr.startMotion("skill", skill.getNum());
					SecretaryUtil.taskFinish("skill_task");
					refreshAll();
					skillChooseDialog.dismiss();
				}else
				{
					CustomDialog.Builder builder=new CustomDialog.Builder(MainActivity.this);
					builder.setMessage("您确定要购买吗？");
					builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if(SecretaryUtil.minusGold(skill.getGold()))
							{
								SecretaryUtil.ownCostume(skill.getKey());
								UMGameAgent.buy(skill.getKey(), 1, skill.getGold());
								showAlert("购买成功");
								refreshAll();
							}else showAlertRecharge();
						}
					});
					builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}

			}
		});
	}

	public void keyboard() {

		showKeyboardUI();
	}

	public void voice() {
		showVoiceUI();
		cleanText();
		PhoneUtil.hideSystemKeyBoard(findViewById(R.id.lb_say));
	}
	
	private void cleanText()
	{
		txtSay.setText("");
	}

	/**
	 * Without a network the character answers locally and the text is cleared; an empty message
	 * returns early with a toast.
	 */
	public void send() {
		PhoneUtil.hideSystemKeyBoard(findViewById(R.id.lb_say));
		if(!Utilities.checkNetwork(MainActivity.this)){
			showResultDialog("网络好像有些问题呢~我听不到你说什么~", "happy");
		}else
		{
			String message = txtSay.getText().toString();

			// After this point the question is sent and the field is cleared at once; it is not
			// kept in case the request fails.
			if (CommonUtil.isEmpty(message)) {
				PhoneUtil.showToast(this, layout, false, "输入消息不能为空~");
				return;
			}

			getAnswer(message, "0");
		}
		cleanText();
	}
	
	/**
	 * Switches the input bar to typing; showVoiceUI below switches every one of these five views
	 * back.
	 */
	private void showKeyboardUI() {
		btnKeyboard.setVisibility(View.GONE);
		btnVoice.setVisibility(View.VISIBLE);
		btnSend.setVisibility(View.VISIBLE);
		lbSay.setVisibility(View.GONE);
		txtSay.setVisibility(View.VISIBLE);

	}

	private void showVoiceUI() {
		btnKeyboard.setVisibility(View.VISIBLE);
		btnVoice.setVisibility(View.GONE);
		btnSend.setVisibility(View.GONE);
		lbSay.setVisibility(View.VISIBLE);
		txtSay.setVisibility(View.GONE);
	}

	private void goTeaching() {
		startActivity(new Intent(this, TeachingActivity.class));
	}

	private void goMemorySearch() {
		startActivity(new Intent(this, SearchMemoryActivity.class));
	}
	
	/**
	 * 当用户点击要说话的时候
	 * */
	private void onUserStartToSay() {
		// Clears the previous utterance so the new one is not appended to it.
		recognizerResult.setLength(0);
		setParam();
		iatDialog.setListener(recognizerDialogListener);
		iatDialog.show();
	}

	/**
	 * 参数设置
	 */
	public void setParam() {
		// 清空参数
		mIat.setParameter("params", null);

		// 设置听写引擎
		mIat.setParameter("language", "zh_cn");

		// The recognizer takes every value as a string; the two vad values are millisecond
		// timeouts for silence before and after speech.
		mIat.setParameter("accent", "mandarin");
		mIat.setParameter("vad_bos", "4000");
		mIat.setParameter("vad_eos", "1000");
		mIat.setParameter("asr_ptt", "1");

		// The synthesis settings are applied again on every startSpeaking call, so a voice change
		// takes effect on the next reply.
		mTts.setParameter("engine_type", "cloud");
		// "none" means replies are not spoken; the fallback voice here is used only if speech is
		// started anyway.
		if("none".equals(SecretaryUtil.getVoice()))
		{
			mTts.setParameter("voice_name", "vinn");
		}else
		{
			mTts.setParameter("voice_name", SecretaryUtil.getVoice());
		}
		mTts.setParameter("speed", "60");
		mTts.setParameter("pitch", "50");
		mTts.setParameter("volume", "50");
		mTts.setParameter("stream_type", "3");
	}
	
	
	/**
	 * Picks text-only or spoken output: with voice "none" or no network, the dialog closes after 6
	 * s and the expression plays at once; otherwise the dialog stays open until speech completes.
	 */
	private void showResultDialog(String message , String expression) 
	{
		if("none".equals(SecretaryUtil.getVoice()) || !isNetworkEnable())
		{
			showResultDialog(message, 6000);
			live2DMgr.soundEvent(SecretaryUtil.getExpression(expression));
		}else
		{
			// A delay of 0 schedules no close here; onCompleted closes the dialog 300 ms after the
			// audio ends.
			showResultDialog(message, 0);
			// Stops any reply still playing so two answers never overlap.
			stopSpeaking();
			startSpeaking(message , expression);
		}
	}
	
	/**
	 * A nonzero delay schedules the close; 0 leaves closing to the caller.
	 */
	private void showResultDialog(String message, int delay) 
	{
		resultDialog.say(message);
		resultDialog.show();
		
		if(delay != 0)closeResultDialog(delay);
	}
	
	
	
	/**
	 * Any earlier pending close is dropped, so calling this with 3000 and then 6000 closes the
	 * dialog 6 s after the second call, not 3 s.
	 */
	private void  closeResultDialog(int delay)
	{
		if(closeResultDialogRunnable != null)
		{
			mHandler.removeCallbacks(closeResultDialogRunnable);
			closeResultDialogRunnable = null;
		}
		
		closeResultDialogRunnable = new CloseResultDialogRunnable();
		mHandler.postDelayed(closeResultDialogRunnable, delay);
	}

	/**
	 * Sends the question with a signature and shows the parsed answer; a bad body or a failed
	 * request falls back to a random no-answer line and expression.
	 */
	private void getAnswer(String question, String status) {
		PhoneUtil.checkUser();

		AjaxParams params = new AjaxParams();
		params.put("user_id", SecretaryUtil.getUserId());
		params.put("question", question);
		params.put("status", status);

		// The map must hold the same three entries as params, because the signature is computed
		// from it and checked against the posted fields.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", SecretaryUtil.getUserId());
		map.put("question", question);
		map.put("status", status);

		String sign = Sign.buildParams(map, "YOUR_SIGN_KEY");
		params.put("sign", sign);

		FinalHttp fh = new FinalHttp();
		fh.post(PathMaker.makePath(Constants.URL_GET_ANSWER), params,new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				try
				{
					Gson gson = new Gson();
					// Gson returns null for an empty body, so the getAnswer call below throws and
					// the catch block shows the fallback line.
					Memory memory = gson.fromJson(t, Memory.class);
					// The server's answer may contain the token robot_name, which is replaced with
					// the user's chosen character name.
					showResultDialog(memory.getAnswer().replace("robot_name", SecretaryUtil.getRobotName()), memory.getExpression());
					SecretaryUtil.taskFinish("chat_task");
					refreshAll();
				} catch (Exception e) 
				{
					// Schedules a 3 s close in case the fallback is spoken; in text-only mode
					// showResultDialog replaces it with its own 6 s close.
					closeResultDialog(3000);
					showResultDialog(SecretaryUtil.getRandomWordsNoAnswer(), SecretaryUtil.getRandomExpression());
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) 
			{
				closeResultDialog(3000);
				showResultDialog(SecretaryUtil.getRandomWordsNoAnswer(), SecretaryUtil.getRandomExpression());
			}
		});
	}
	
	private void showAlert(String msg)
	{
		CustomDialog.Builder builder=new CustomDialog.Builder(MainActivity.this);
		builder.setMessage(msg);
		builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	private void showAlertRecharge()
	{
		CustomDialog.Builder builder=new CustomDialog.Builder(MainActivity.this);
		builder.setMessage("您的金币值不足~");
		builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
		
	}

	/**
	 * Posted by closeResultDialog; it checks isShowing first, so it does nothing if the dialog is
	 * already closed.
	 */
	private class CloseResultDialogRunnable implements Runnable
	{
		@Override
		public void run() {
			if(resultDialog.isShowing())resultDialog.dismiss();
		}
	}
	
	/**
	 * 布局画面
	 */
    void setupGUI()
    {
    	// Sets the content view; everything else in onCreate that looks up views relies on this
    	// call.
    	setContentView(R.layout.activity_main);

        //View追加
    	LAppView view = live2DMgr.createView(this);
    	FrameLayout layout=(FrameLayout) findViewById(R.id.live2DLayout);
    	// Inserting at index 0 draws the character first, behind the other children of the
    	// FrameLayout.
    	layout.addView(view,0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	
    	ImageButton imageButtonPresent=(ImageButton) findViewById(R.id.imageButtonPresent);
    	ImageButton imageButtonCostume=(ImageButton) findViewById(R.id.imageButtonCostume);
    	ImageButton imageButtonBg=(ImageButton) findViewById(R.id.imageButtonBg);
    	ImageButton imageButtonVoice=(ImageButton) findViewById(R.id.imageButtonVoice);
    	ImageButton imageButtonFood=(ImageButton) findViewById(R.id.imageButtonFood);
    	ImageButton imageButtonMemory=(ImageButton) findViewById(R.id.imageButtonMemory);
    	ImageButton imageButtonHumour=(ImageButton) findViewById(R.id.imageButtonHumour);
    	ImageButton imageButtonSetting=(ImageButton) findViewById(R.id.imageButtonSetting);
    	getMore=(ImageButton) findViewById(R.id.imageButtonMore);
    	
    	imageButtonPresent.setOnClickListener(presentClickListener);
    	imageButtonCostume.setOnClickListener(costumeClickListener);
    	imageButtonBg.setOnClickListener(bgClickListener);
    	imageButtonVoice.setOnClickListener(voiceClickListener);
    	imageButtonFood.setOnClickListener(foodClickListener);
    	imageButtonMemory.setOnClickListener(memoryClickListener);
    	imageButtonHumour.setOnClickListener(skillClickListener);
    	imageButtonSetting.setOnClickListener(settingClickListener);
    	getMore.setOnClickListener(moreClickListener);
    	
    	//初始化广告
    	AdSettings.setKey(new String[] {"baidu", "中 国 "});
		// 创建Banner广告对象
		adView = new AdView(MainActivity.this,"YOUR_BANNER_AD_ID");
		adView.setListener(new AdViewListener() {

			@Override
			public void onAdReady(AdView arg0) {

			}

			@Override
			public void onAdShow(JSONObject arg0) {

			}

			@Override
			public void onAdSwitch() {

			}

			@Override
			public void onAdFailed(String arg0) {

			}

			@Override
			public void onAdClick(JSONObject arg0) {
			}
			
			public void onVideoStart() {
			}
			
			public void onVideoFinish() {
			}
		});

		appxBannerContainer = (RelativeLayout) findViewById(R.id.appx_banner_container);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The banner is pinned to the bottom of its container and fills its width.
		appxBannerContainer.addView(adView, rllp);

		// 新建插屏广告
		interAd = new InterstitialAd(MainActivity.this,"YOUR_INTERSTITIAL_AD_ID");
		// Reloads after each dismissal so the next showAd call from an item listener has an ad
		// ready.
		interAd.setListener(new InterstitialAdListener() {

			@Override
			public void onAdReady() {

			}

			@Override
			public void onAdPresent() {

			}

			@Override
			public void onAdFailed(String arg0) {

			}

			@Override
			public void onAdDismissed() {
				interAd.loadAd();

			}

			@Override
			public void onAdClick(InterstitialAd arg0) {

			}
		});
		// Right after loadAd an ad is usually not ready yet, so the else branch requests it again
		// rather than showing it.
		interAd.loadAd();
		if (interAd.isAdReady()) {
			interAd.showAd(MainActivity.this);
		} else {
			interAd.loadAd();
		}

    }
    
    /**
     * Applies the current parameters and stores the expression before starting, so onSpeakBegin
     * plays the expression that matches this message.
     */
    private void startSpeaking(String msg , String expression) 
    {
    	setParam();
    	pendingExpression = SecretaryUtil.getExpression(expression);
    	mTts.startSpeaking(msg, mTtsListener);
    }
    
    private void stopSpeaking() {
		mTts.stopSpeaking();
	}
    
    /**
     * Used to pick text-only replies when the device is offline.
     */
    private boolean isNetworkEnable()
    {
    	return Utilities.checkNetwork(this);
    }

    /**
     * アクティビティ再開処理
     */
    @Override
    protected void onResume(){
		// refreshAll below updates gold, growth and dialog contents that may have changed while
		// the activity was paused.
		live2DMgr.onResume();
		UMGameAgent.onResume(this);
		refreshAll();
		super.onResume();
	}

	/**
	 * アクティビティ中断処理
	 */
	@Override
	protected void onPause() 
	{
		live2DMgr.onPause();
		UMGameAgent.onPause(this);
		super.onPause();

	}
	
	/**
	 * Releases the recognizer and synthesizer and closes the recognizer dialog before the activity
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
		mIat.cancel();
		mIat.destroy();
		mTts.stopSpeaking();
		mTts.destroy();
		iatDialog.dismiss();
		// Clears the static field only if it still points to this instance, so a newer
		// MainActivity stays reachable from exit().
		if (instance == this) {
			instance = null;
		}
		// Pairs with the push in onCreate.
		ActivityManager.getInstance().pop();
		super.onDestroy();
	}
}
