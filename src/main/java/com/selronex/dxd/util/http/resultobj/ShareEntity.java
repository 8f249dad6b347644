/*
 * One share in a feed: the share and author ids, the author's name and head picture, the content,
 * image URLs, time, address, a like count, a comment count kept as a string, and an int isLike
 * flag. The like count, the comment count and isLike have setters, so a row can change in place.
 * Every other field stays as filled.
 */
package com.selronex.dxd.util.http.resultobj;

import java.util.ArrayList;

public class ShareEntity {
	private int shareId;
	private int userId;
	private String name;
	private String userHeadPicture;
	private String content;
	private ArrayList<String> iamges;
	private String time;
	private String address;
	private int likeCount;
	private String commentCount;
	private int isLike;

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

	public ArrayList<String> getIamges() {
		return iamges;
	}

	public String getTime() {
		return time;
	}

	public String getAddress() {
		return address;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}
}
