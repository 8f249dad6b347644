/*
 * Full view of one share: the returnValue, the share and author ids, the author's name and head
 * picture, the text content, image URLs, time, address, the names of those who liked it, and its
 * comments.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class GetShareInfoResultInfo {
	private int returnValue;
	private int shareId;
	private int userId;
	private String name;
	private String userHeadPicture;
	private String content;
	private ArrayList<String> images;
	private String time;
	private String address;
	/**
	 * Likes arrive as a list of names, not as a count, so the number of likes is the list size.
	 */
	private ArrayList<String> likesName;
	private ArrayList<RecipeCommentEntity> comments;

	public int getReturnValue() {
		return returnValue;
	}

	public int getShareId() {
		return shareId;
	}

	public int getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getUserHeadPicture() {
		return userHeadPicture;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public String getTime() {
		return time;
	}

	public String getAddress() {
		return address;
	}

	public ArrayList<String> getLikesName() {
		return likesName;
	}

	public ArrayList<RecipeCommentEntity> getComments() {
		return comments;
	}
}
