/*
 * Contract for business objects, extending the String-keyed base service. It adds tree builders,
 * keyword search, lookups by code, saving an object with its variables, sort updates and cascading
 * deletes. Parameter maps differ: some hold String values, some Object values, and some are raw
 * Maps. Of its nineteen methods, seachKeyword, getTreeBySystemApp, getCategoryTreeBySystemApp and
 * queryCountLikePrefixMap declare no checked exception; the rest declare Exception.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.BusinessObjectDto;
import com.privivex.platform.flow.entity.BusinessObject;

import java.util.List;
import java.util.Map;

public interface BusinessObjectService extends BaseService<String, BusinessObject> {

    //**************************************************************************************
    //
    //       业务对象属性相关接口
    //
    //************************************************************************************

    /**
     * 构建获取业务对象的树形结构数据
     *
     * @param paramMap
     * @return
     */
    List<BusinessObjectDto> getTree(Map<String, Object> paramMap) throws Exception;

    /**
     * 搜索关键字，加上相关的父节点
     *
     * @param paramMap
     * @return
     */
    List<BusinessObjectDto> seachKeyword(Map<String, String> paramMap);


    /**
     * 保存业务对象及其业务对象变量
     *
     * @param id
     * @param objectDto
     * @return
     * @throws Exception
     */
    String saveObjectAndVariableData(String id, BusinessObjectDto objectDto) throws Exception;


    /**
     * 保存业务对象和其缺省的变量
     *
     * @param object
     * @return
     */
    int saveBusiObjectAndDefaultVariables(BusinessObject object) throws Exception;

    /**
     * Unlike seachKeyword, takes an Object-valued map and may throw.
     */
    List<BusinessObjectDto> queryListByCondition(Map<String, Object> param) throws Exception;

    /**
     * Returns ids as strings for the conditions in the map.
     */
    List<String> selectAllParentId(Map<String, Object> map) throws Exception;

    /**
     * String-valued map, unlike getTree's Object-valued one, and declares no exception.
     */
    List<BusinessObjectDto> getTreeBySystemApp(Map<String, String> paramMap);

    /**
     * Looks an object up by its code rather than by id.
     */
    BusinessObjectDto getObjectByCode(String objectCode) throws Exception;

    /**
     * Looks an object up by a flow code instead of the object's own code.
     */
    BusinessObjectDto getObjectByFlCode(String flCode) throws Exception;

    int updateObjectByDataType(BusinessObject object) throws Exception;

    /**
     * Raw Map, so key and value types go unchecked at compile time. The boxed Integer result may
     * be null.
     */
    Integer queryCountLikePrefixMap(Map map);


    /**
     * Same parameter shape as getTreeBySystemApp.
     */
    List<BusinessObjectDto> getCategoryTreeBySystemApp(Map<String, String> paramMap);


    /**
     * Raw Map like queryCountLikePrefixMap, but this one declares Exception.
     */
    Integer queryRelatedCountByPrefixMap(Map map) throws Exception;

    /**
     * 删除对象及其下级数据
     * @param paramMap
     * @return
     * @throws Exception
     */
    int deleteObjectAndChileren(Map<String, String> paramMap) throws Exception;

    /**
     * Takes the entity itself, while saveObjectAndVariableData takes an id plus a DTO.
     */
    int saveBusinessObject(BusinessObject businessObject) throws Exception;

    /**
     * Needs both the entity and an Object-valued map.
     */
    int updateSort(BusinessObject businessObject, Map<String, Object> paramMap) throws  Exception;

    int updateBusinessObject(BusinessObject businessObject) throws Exception;

    /**
     * Returns a single String found through an Object-valued map.
     */
    String selectCallBackUrlByInstanceId(Map<String, Object> paramMap) throws Exception;
}
