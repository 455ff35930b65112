package com.privivex.platform.flow.model;

/**
 * 超期环节：InstanceDao.queryOverdueAc 的结果行
 */
public class OverdueAc {

}
