/*
 * Contract for variables of business objects, extending the String-keyed base service. It adds
 * lookups by template or object id, tree and condition queries, saving and updating with related
 * data, sort updates and cascading deletes. Map parameters are raw, String-valued or Object-valued
 * depending on the method.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.BusinessObjectVariableDto;
import com.privivex.platform.flow.entity.BusinessObjectVariable;

import java.util.List;
import java.util.Map;

public interface BusinessObjectVariableService extends BaseService<String, BusinessObjectVariable> {

    //**************************************************************************************
    //
    //       业务对象属性相关接口
    //
    //************************************************************************************

    /**
     * 根据模板ID查询关联的业务变量列表
     * @param templeteId
     * @return
     */
    List<BusinessObjectVariable> queryBusiVariableListByTemlateId (String templeteId);

    /**
     * 查询 描述表达式中使用的变量列表
     * @return
     */
    List<BusinessObjectVariable> queryVariableUsedInExpressionBy(String objectId);

    /**
     * 根据业务对象ID删除变量列表
     * @param objectId
     */
    void deleteVariableListByObjectId (String objectId) throws Exception;


    /**
     * Raw Map, unlike queryListByParamMap, and declares Exception.
     */
    List<BusinessObjectVariableDto> queryListByCondition(Map param) throws Exception;

    /**
     * Returns ids as strings; the map is raw.
     */
    List<String> selectAllParentId(Map map) throws Exception;

    /**
     * Builds a DTO list from a String-valued map.
     */
    List<BusinessObjectVariableDto> getVariableTreeByBusiObject(Map<String, String> paramMap) throws Exception;

    /**
     * Returns nothing, so failure shows only as a thrown exception.
     */
    void prepareAndSaveData(BusinessObjectVariable businessObjectVariable) throws  Exception;

    /**
     * Returns an int, unlike prepareAndSaveData.
     */
    int updateAllRelatedData(BusinessObjectVariable businessObjectVariable) throws Exception;


    /**
     * Raw Map; the boxed Integer result may be null.
     */
    Integer queryRelatedCountByPrefixMap(Map map) throws Exception;

    /**
     * Returns a boxed Integer, while BusinessObjectService's method of the same name returns int.
     */
    Integer deleteObjectAndChileren(Map<String, String> paramMap) throws Exception;

    /**
     * Object-valued map and no checked exception.
     */
    List<BusinessObjectVariableDto> queryListByParamMap(Map<String, Object> paramMap);


    /**
     * Takes the entity plus an Object-valued map, as BusinessObjectService.updateSort does.
     */
    int updateSort(BusinessObjectVariable businessObjectVariable, Map<String, Object> paramMap) throws Exception;


    /**
     * Takes the entity directly.
     */
    int saveBusinessObjectVariable(BusinessObjectVariable businessObjectVariable) throws Exception;

    /**
     * Counterpart of saveBusinessObjectVariable for updates.
     */
    int updateBusinessObjectVariable(BusinessObjectVariable businessObjectVariable) throws Exception;

    /**
     * Takes no arguments and returns nothing, so callers learn of failure only through an
     * exception.
     */
    void fixVariableData() throws Exception;

}
