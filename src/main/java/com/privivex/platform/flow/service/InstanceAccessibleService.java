/*
 * Manages reader access for instances, extending the String-keyed base service. Updates and
 * deletes keyed by instance report a boolean. Batch operations take a BatchModifyReaderDto and
 * return nothing, and readers are listed as DTOs from an Object-valued map.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.BatchModifyReaderDto;
import com.privivex.platform.flow.dto.InstanceAccessibleDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.InstanceAccessible;

import java.util.List;
import java.util.Map;

public interface InstanceAccessibleService extends BaseService<String, InstanceAccessible> {

    /**
     * 删除重置其他人阅读权限
     *
     * @param instanceId
     * @param nodeId
     * @param readers
     * @return
     * @throws Exception
     */
    boolean doUpdateReader(String instanceId, String nodeId, List<UserDto> readers) throws Exception;

    /**
     * 删除某一逻辑流程的所有阅读权限
     *
     * @param instanceId
     * @return
     */
    boolean deleteByInstanceId(String instanceId);

    /**
     * 添加调整和重置的单据的阅读人
     *
     * @param batchModifyReaderDto
     * @throws Exception
     */
    void addResetReaderFormData(BatchModifyReaderDto batchModifyReaderDto) throws Exception;

    /**
     * Takes the same DTO as addResetReaderFormData but, unlike it, declares no checked exception.
     */
    void deleteReaderByFormData(BatchModifyReaderDto batchModifyReaderDto);

    /**
     * 查询已读权限列表
     * @param param
     * @return
     */
    List<InstanceAccessibleDto> queryInstanceReaderList(Map<String,Object> param);
}
