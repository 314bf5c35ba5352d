/*
 * Keeps a fragment's view binding for the life of its view and calls init() once the view exists,
 * so subclasses set up their views in init through getBinding().
 */
package com.bytedance.android.libui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding lives from onCreateView to onDestroyView; getBinding() is null outside that span.
 */
abstract class AppBaseFragment<VB : ViewBinding> : Fragment() {
    private var mBinding: VB? = null

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun init()

    fun getBinding(): VB? = mBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = inflateViewBinding(inflater, container)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after onCreateView has stored the binding, so getBinding() is non-null inside
        // it.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the old view tree after its view is
        // destroyed.
        mBinding = null
    }
}
