/*
 * One page of comments: an integer returnValue, the total comment count, the comments on this
 * page, and an int isLastPage flag for paging.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetCommentListResultInfo {
	private int returnValue;
	private int commentCount;
	private ArrayList<RecipeCommentEntity> comments;
	private int isLastPage;

	public int getReturnValue() {
		return returnValue;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public ArrayList<RecipeCommentEntity> getComments() {
		return comments;
	}

	public int getIsLastPage() {
		return isLastPage;
	}
}
