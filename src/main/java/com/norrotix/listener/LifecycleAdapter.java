/*
 * Empty lifecycle hooks, including onAttach with a view; subclasses override only the ones they
 * need.
 */
package com.norrotix.listener;

import android.view.View;

/**
 * Description：生命周期适配器
 */
public abstract class LifecycleAdapter {

    public void onStart(){
    }

    public void onAttach(View view){
    }

    public void onStop(){
    }

    public void onResume(){
    }

    public void onDestroy() {
    }

}
