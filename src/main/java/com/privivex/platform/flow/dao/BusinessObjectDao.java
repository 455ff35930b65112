package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.dto.BusinessObjectDto;
import com.privivex.platform.flow.entity.BusinessObject;

import java.util.List;
import java.util.Map;

/**
 * 业务对象Dao接口
 */
public interface BusinessObjectDao extends BaseDao<String, BusinessObject> {

	List<BusinessObjectDto> getTree(Map<String, Object> paramMap);

	/**
	 * 名称或编码含 keyword 的对象及其各级父节点
	 */
	List<BusinessObjectDto> seachKeyword(Map<String, String> paramMap);

	/**
	 * 同级对象按 sort 升序：{appId, parentId}，parentId 为 "-1" 表示根
	 */
	List<BusinessObject> queryBusiObjectListByParam(Map<String, Object> paramMap);

	/**
	 * 前缀为 prefixId 的下级节点的 sort 由 oldSort 开头改为 newSort 开头：{oldSort, newSort, prefixId}
	 */
	int updateAllNodes(Map<String, Object> paramMap);

	/**
	 * 下级节点的 sort 与 prefixId 一并改：{oldSort, newSort, oldPrefixId, newPrefixId}
	 */
	int updateAllNodesSortAndPrefix(Map<String, Object> paramMap);

	List<BusinessObjectDto> queryListByCondition(Map<String, Object> paramMap);

	List<String> selectAllParentId(Map<String, Object> paramMap);

	List<BusinessObjectDto> getTreeBySystemApp(Map<String, String> paramMap);

	List<BusinessObjectDto> getCategoryTreeBySystemApp(Map<String, String> paramMap);

	BusinessObjectDto getObjectByCode(String code);

	BusinessObjectDto getObjectByFlCode(String flCode);

	/**
	 * 下级节点的 prefixId 由 oldPrefixId 开头改为 newPrefixId 开头
	 */
	int updateObjectPrefixIdByParamMap(Map<String, String> paramMap);

	Integer queryCountLikePrefixMap(Map paramMap);

	Integer queryRelatedCountByPrefixMap(Map paramMap);

	int deleteObjectAndChileren(Map<String, String> paramMap);

	/**
	 * 流程实例所属业务对象的回调地址：{instanceId}
	 */
	String selectCallBackUrlByInstanceId(Map<String, Object> paramMap);
}
