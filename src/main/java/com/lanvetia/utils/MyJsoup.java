package com.lanvetia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.lanvetia.fragment.LoadingFragment;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 网页解析器
 */
public class MyJsoup {


    private  Context context;
    private LoadingFragment dialog;
    /**
     * setJsoup runs on the worker thread; getJsoup runs later on the thread that called getWangye.
     */
    public interface CallBack{
        void setJsoup(Document doc);
        void getJsoup();
    }
    private  CallBack callBack;
    private boolean isDialog;
    public MyJsoup(Context context,CallBack callBack){
        this.context =  context;
        this.callBack = callBack;
        this.isDialog = true;
    }

    public MyJsoup(Context context,CallBack callBack,boolean isDialog){
        this.context =  context;
        this.callBack = callBack;
        this.isDialog=isDialog;
    }

    //把字符串转换成网页源码对象
    private void fetchPage(String url) throws IOException {
        //从网页上的某个url自己获取网页源码
        Document doc = Jsoup.connect(url).get();//1、获取url
        // Only reached when the fetch succeeds, so on a network error setJsoup is never called but
        // getJsoup still is.
        callBack.setJsoup(doc);
    }

    /**
     * Must be called on a thread with a Looper, because the Handler binds to the caller's looper.
     * When isDialog is true, the context must also be a FragmentActivity.
     */
    public void getWangye(final String url){

        if(isDialog){
             dialog =  new LoadingFragment();
             dialog.show(((FragmentActivity)context).getSupportFragmentManager(),"Loading" );
             dialog.setMsg("正在加载......",true);
        }


        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        // Nothing is delivered once the user has left the activity with Back (its
                        // views are unbound then; the activity takes the dialog with it).
                        if(context instanceof Activity && ((Activity)context).isFinishing()){
                            break;
                        }
                        // When a dialog is shown, getJsoup only fires if the dialog still reports
                        // it is showing as a dialog. The user may have left for another app
                        // meanwhile, after the state was saved, hence dismissAllowingStateLoss.
                        if(isDialog){
                            if(dialog.getShowsDialog()) {
                                callBack.getJsoup();
                                dialog.dismissAllowingStateLoss();
                            }
                        }else {
                            callBack.getJsoup();
                        }
                        break;
                }
            }
        };

        new Thread(){
            @Override
            public void run() {
                //写一些可能抛出异常的代码
                try {
                    fetchPage(url);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Sent whether or not the fetch threw, so the dialog is dismissed when the dialog
                // path is taken (unless the activity is finishing, which takes the dialog with it).
                Message message = new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        }.start();
    }

}
