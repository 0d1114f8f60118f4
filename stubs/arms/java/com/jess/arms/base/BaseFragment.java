// Replacement for MVPArms (me.jessyan:arms, not served): base of the app's support fragments. onCreate
// sets up the Dagger component, onCreateView returns initView's view, onActivityCreated calls
// initData, onDestroy destroys the presenter. The app's fragments override the hooks under several
// names (initView(inflater, ...) also as createView and a; initData also as initView(Bundle),
// initViews and a; setData also as a): each name calls the next, the last holds the default, so a
// subclass may override any of them. The app's code also reads mContext as b and as context, and
// mPresenter as c; all names of a field are set and cleared together.
package com.jess.arms.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    protected Context mContext;
    /** mContext */
    protected Context b;
    /** mContext */
    protected Context context;
    @Inject
    @Nullable
    protected P mPresenter;
    /** mPresenter */
    @Nullable
    protected P c;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = this.b = this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = this.c = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = this.b = this.context = null;
    }

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /** initView */
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** initView */
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null, so the fragment shows no view. MVPArms gives initView, initData and
        // setData no default body, so there a subclass must implement them.
        return null;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    /** initData */
    public void initView(@Nullable Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    /** initData */
    public void initViews(@Nullable Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** initData */
    public void a(@Nullable Bundle savedInstanceState) {
    }

    /** Lets others hand data to the fragment. */
    public void setData(@Nullable Object data) {
        a(data);
    }

    /** setData */
    public void a(@Nullable Object data) {
    }
}
