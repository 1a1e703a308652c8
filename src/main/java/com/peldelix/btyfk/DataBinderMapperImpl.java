/*
 * Plugs this module into the data-binding framework by returning the base adapters mapper as the
 * one dependency for the framework to consult.
 */
package com.peldelix.btyfk;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
	static
	{
		new SparseIntArray(0);
	}

	@Override
	public final List collectDependencies()
	{
		ArrayList list = new ArrayList(1);
		list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return list;
	}
}
