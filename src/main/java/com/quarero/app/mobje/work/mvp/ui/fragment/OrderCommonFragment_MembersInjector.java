/*
 * Dagger member injector for OrderCommonFragment. It holds a WorkDetailPresenter provider, and on
 * each injectMembers call it takes one presenter from that provider. It passes that presenter,
 * together with the fragment, to BaseFragment_MembersInjector.a.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.quarero.app.mobje.work.mvp.presenter.WorkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCommonFragment_MembersInjector implements MembersInjector<OrderCommonFragment> {
	/**
	 * Kept for the injector's lifetime and queried once per injected fragment.
	 */
	private final Provider<WorkDetailPresenter> workDetailPresenterProvider;

	public OrderCommonFragment_MembersInjector(Provider<WorkDetailPresenter> workDetailPresenterProvider) {
		this.workDetailPresenterProvider = workDetailPresenterProvider;
	}

	/**
	 * Static factory that does the same as the constructor, for callers that build injectors
	 * through a method.
	 */
	public static MembersInjector<OrderCommonFragment> workDetailPresenterProvider(Provider<WorkDetailPresenter> workDetailPresenterProvider) {
		return new OrderCommonFragment_MembersInjector(workDetailPresenterProvider);
	}

	/**
	 * Injects members into the {@link OrderCommonFragment}.
	 * */
	@Override
	public void injectMembers(OrderCommonFragment instance) {
		// get() is called on every injection, so each fragment receives whatever the provider
		// returns at that moment.
		BaseFragment_MembersInjector.a(instance, workDetailPresenterProvider.get());
	}
}
