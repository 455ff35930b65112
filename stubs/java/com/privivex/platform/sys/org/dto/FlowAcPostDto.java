package com.privivex.platform.sys.org.dto;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the organisation platform's (sys.org) answer per flow node: one post of the node
 * and the people who hold it (each an id and a name).
 */
public class FlowAcPostDto {

	private String acId;

	private String postId;

	private String postName;

	private List<Map<String, String>> userList;

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public List<Map<String, String>> getUserList() {
		return userList;
	}

	public void setUserList(List<Map<String, String>> userList) {
		this.userList = userList;
	}
}
