/*
 * Main screen: four fragments in a NoScrollViewPager under a bottom bar of four tabs. A tap, or
 * the pager settling, clears every tab's highlight, highlights the chosen tab and moves the pager
 * to its page. onStart compares a stored server version with the installed one and may offer an
 * update. Accepting it downloads the file on a background thread, then posts back to the main
 * thread to open the installer. Two back presses within two seconds end the process.
 */
package com.lanvetia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvetia.adapter.FragmentViewPagerAdapter;
import com.lanvetia.entity.User;
import com.lanvetia.fragment.DataFragment;
import com.lanvetia.fragment.HomeFragment;
import com.lanvetia.fragment.KeFuFragment;
import com.lanvetia.fragment.MyFragment;
import com.lanvetia.utils.SharedPreferencesUtil;
import com.lanvetia.widget.viewpager.NoScrollViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends BaseActivity {
	/**
	 * Time of the last prompting back press; starting at 0 makes the first press always show the
	 * prompt.
	 */
	private long exitTime = 0;
	/*Fragment*/
	private ArrayList<Fragment> fragmentsList;
	private ImageView home_img, me_img, market_img, cart_img;
	private TextView home_txt, me_txt, market_txt, cart_txt,tv;
	private RelativeLayout home_layout, me_layout, market_layout, cart_layout;
	private FragmentViewPagerAdapter mAdapter;
	private NoScrollViewPager mPager;
	public MyOnClick myclick;
	public MyPageChangeListener myPageChange;

	/**
	 * Server version read from preferences in onStart; the update dialog also shows it.
	 */
	private String version;
	private ProgressDialog m_progressDlg;
	/**
	 * Created on the main thread in initViews, so down can post work back to the UI thread from
	 * the download thread.
	 */
	private Handler m_mainHandler;

	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
	}

	/**
	 * Runs from initData, which BaseActivity calls after setContentView, so findViewById finds the
	 * inflated views.
	 */
	public void initViews() {
		m_mainHandler = new Handler();
		m_progressDlg = new ProgressDialog(mContext);
		m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_progressDlg.setIndeterminate(false);

		mPager = (NoScrollViewPager) findViewById(R.id.vPager);
		home_layout = (RelativeLayout) findViewById(R.id.home_layout);
		market_layout = (RelativeLayout) findViewById(R.id.market_layout);
		cart_layout = (RelativeLayout) findViewById(R.id.cart_layout);
		me_layout = (RelativeLayout) findViewById(R.id.me_layout);
		home_img = (ImageView) findViewById(R.id.home_img);
		market_img = (ImageView) findViewById(R.id.market_img);
		cart_img = (ImageView) findViewById(R.id.cart_img);
		me_img = (ImageView) findViewById(R.id.me_img);
		home_txt = (TextView) findViewById(R.id.home_txt);
		market_txt = (TextView) findViewById(R.id.market_txt);
		cart_txt = (TextView) findViewById(R.id.cart_txt);
		me_txt = (TextView) findViewById(R.id.me_txt);
	}

	public void initListeners() {
		myclick = new MyOnClick();
		myPageChange = new MyPageChangeListener();
		mPager.setOnPageChangeListener(myPageChange);
		home_layout.setOnClickListener(myclick);
		market_layout.setOnClickListener(myclick);
		cart_layout.setOnClickListener(myclick);
		me_layout.setOnClickListener(myclick);
	}

	@Override
	public void initData() {
		initViews();

		initListeners();
		// Adapter positions 0 to 3 follow getFragmentsList order, which the page numbers in
		// iconChange assume.
		mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), getFragmentsList());
		mPager.setAdapter(mAdapter);

	}

	@Override
	protected void initEvent() {

		// 设置初始选中状态
		initState();

	}

	/**
	 * List order fixes page indices: home 0, data 1, kefu 2, my 3.
	 */
	private ArrayList<Fragment> getFragmentsList() {
		fragmentsList = new ArrayList<Fragment>();

		HomeFragment homeFragment = new HomeFragment();
		DataFragment dataFragment = new DataFragment();
		KeFuFragment keFuFragment = new KeFuFragment();
		MyFragment myFragment = new MyFragment();


		fragmentsList.add(homeFragment);
		fragmentsList.add(dataFragment);
		fragmentsList.add(keFuFragment);
		fragmentsList.add(myFragment);


		return fragmentsList;
	}

	// 切换一个fragment时，首先需要把之前的选项的fragment效果全清除
	public void clearChoice() {
		home_img.setImageResource(R.drawable.main_menu_home_unselected);
		home_txt.setTextColor(getResources().getColor(R.color.base_gray));
		market_img
				.setImageResource(R.drawable.main_menu_order_unselected);
		market_txt.setTextColor(getResources().getColor(R.color.base_gray));
		cart_img.setImageResource(R.mipmap.kefu_hui);
		cart_txt.setTextColor(getResources().getColor(R.color.base_gray));
		me_img.setImageResource(R.drawable.main_menu_my_unselected);
		me_txt.setTextColor(getResources().getColor(R.color.base_gray));
	}

	// 进入主页，首先设置home为选中状态
	private void initState() {
		home_img.setImageResource(R.drawable.main_menu_home_selected);
		home_txt.setTextColor(getResources().getColor(R.color.base_yellow));
		mPager.setCurrentItem(0);
	}



	// 选中哪一个tab item，观察tabitem的背景就会知道哪一个fragment被选中了
	public void iconChange(int num) {
		// Accepts either a page index (from the page listener) or a tab view id (from clicks).
		// Example: tapping cart_layout matches R.id.cart_layout, highlights that tab and shows
		// page 2. Any other value hits default and leaves every tab cleared.
		switch (num) {
			// home_layout
			case 0:
			case R.id.home_layout:
				home_img.setImageResource(R.drawable.main_menu_home_selected);
				home_txt.setTextColor(getResources().getColor(R.color.base_yellow));
				mPager.setCurrentItem(0);
				break;

			// market_layout
			case 1:
			case R.id.market_layout:
				market_img
						.setImageResource(R.drawable.main_menu_order_selected);
				market_txt.setTextColor(getResources().getColor(R.color.base_yellow));
				mPager.setCurrentItem(1);
				break;

			// cart_layout
			case 2:
			case R.id.cart_layout:

				cart_img.setImageResource(R.mipmap.kefu_huang);
				cart_txt.setTextColor(getResources().getColor(R.color.base_yellow));
				mPager.setCurrentItem(2);
				break;

			// me_layout
			case 3:
			case R.id.me_layout:

				me_img.setImageResource(R.drawable.main_menu_my_selected);
				me_txt.setTextColor(getResources().getColor(R.color.base_yellow));
				mPager.setCurrentItem(3);
				break;
			default:
				break;
		}
	}

	// touch down->drag->touch up->PAGE_SCROLLED->PAGE_SCROLL_STATE_DRAGGING - >
	// PAGE_SCROLL_STATE_SETTLING>PageSelected->PAGE_SCROLL_STATE_IDLE

	public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Reacts only when the pager starts settling and re-highlights the tab for its current
			// item; other states and callbacks do nothing.
			if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
				int i = mPager.getCurrentItem();

				clearChoice();
				iconChange(i);

			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

		}

	}

	// 点击按钮被选中，然后改变按钮图片
	public class MyOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// Clears the old highlight, then the clicked view's id selects the tab and page.
			clearChoice();
			iconChange(v.getId());
		}
	}



	// 点击back两次退出整个程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press records the time and shows a prompt; a second press within 2000 ms
		// finishes and ends the process. Example: presses at 0 and 1500 ms exit, while presses at
		// 0 and 2500 ms just prompt twice. Returning true consumes back, so the default finish
		// does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				//关闭窗口
				finish();
				//彻底退出程序
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Defaults to "" when no server version was stored; the length check below then skips the
		// prompt.
		version = (String) SharedPreferencesUtil.get(mContext, Constants.ShareKey.VERSION, "");
		String versionOld=getVersionName();
		String versionNow=version;
		// Three-character versions get ".0" added, then dots become "0" for an integer compare.
		// Example: stored "1.3" becomes "1.3.0", then 10300; installed "1.2.1" becomes 10201.
		// 10300 is larger, so the prompt shows.
		if (versionNow.length()==3){
			versionNow=versionNow+".0";
		}
		if (versionOld.length()==3){
			versionOld=versionOld+".0";
		}
		// 没有取到服务器的版本（renew失败）时不提示
		if (versionNow.length()>0&&Integer.valueOf(versionNow.replace(".","0"))>Integer.valueOf(versionOld.replace(".","0"))&& User.updateNotShown){
			doNewVersionUpdate();
			// Clearing the static flag stops the prompt from showing again while the flag stays
			// false.
			User.updateNotShown=false;
		}
	}

	/**
	 * 发现新版本 弹出提示 是否更新新版本
	 */
	private void doNewVersionUpdate() {
		// Download address stored in preferences under ShareKey.URL, read once when the dialog is
		// built.
		final String url=(String)SharedPreferencesUtil.get(mContext,Constants.ShareKey.URL,"");
		String verName = getVersionName();
		String str = "当前版本：" + verName + " 发现新版本：" + version + " 是否更新？";
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("软件更新")
				.setMessage(str)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {// 更新
					@Override
					public void onClick(DialogInterface dialog, int which) {
						m_progressDlg.setTitle("正在下载");
						m_progressDlg.setMessage("请稍候...");
						downFile(url);
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {// 稍后更新
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	/**
	 * 下载新版本
	 * @param url
	 */
	private void downFile(final String url) {
		// The dialog is shown on the calling main thread; the network read runs on a new thread.
		m_progressDlg.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					m_progressDlg.setMax(100);
					// Bytes per percent step, from int-cast length divided by 100. Example:
					// 5,000,000 bytes gives 50,000, so progress n = count / 50,000 runs 0 to 100.
					// An unknown length (-1) gives 0, so a 1024-byte buffer is used and progress
					// is not updated.
					int i = (int) length / 100;
				InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						// Saved as a file named "lanvetia" at the storage root, the same path
						// update opens.
						File file = new File(Environment.getExternalStorageDirectory(), "lanvetia");
						fileOutputStream = new FileOutputStream(file);
						// 长度未知或过小时使用固定缓冲区
						byte[] buf = new byte[i > 0 ? i : 1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
							if (i > 0) {
								int n = count / i;
								m_progressDlg.setProgress(n);
							}
						}
						is.close();
					}
					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					// Completion goes through down so cancelling the dialog and starting the
					// installer run on the main thread.
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					m_progressDlg.cancel();
				} catch (IOException e) {
					e.printStackTrace();
					m_progressDlg.cancel();
				}
			}
		}.start();
	}

	// 下载完成后自动安装apk文件
	private void down() {
		m_mainHandler.post(new Runnable() {
			public void run() {
				m_progressDlg.cancel();
				update();
			}
		});
	}

	void update() {
		// Opens the downloaded file with the APK MIME type so the system installer handles it;
		// NEW_TASK runs it in its own task.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "lanvetia")), "application/vnd.android.package-archive");
		startActivity(intent);
	}

}
