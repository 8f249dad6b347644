/*
 * Factory whose createHolder builds a holder object on each call.
 */
package com.selronex.dxd.common.view.convenientbanner;

public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
