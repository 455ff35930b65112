/*
 * Spring service for InstanceGroup records that, besides inherited BaseServiceImpl operations,
 * reassigns participants on existing groups and exposes a map-based update through
 * InstanceGroupDao.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.InstanceGroupDao;
import com.privivex.platform.flow.entity.InstanceGroup;
import com.privivex.platform.flow.service.InstanceGroupService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceGroupServiceImpl extends BaseServiceImpl<String, InstanceGroup> implements InstanceGroupService {

    @Autowired
    private InstanceGroupDao instanceGroupDao;

    /**
     * For each incoming group, loads the stored record by id, copies only participant and post id
     * and name onto it, and updates it, so all other stored fields are kept; null or empty input
     * does nothing.
     */
    @Override
    public void replaceInstanceGroup(List<InstanceGroup> groupList) throws Exception{
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        for (InstanceGroup group : groupList) {
            System.out.println("\n approver.Id=" + group.getId());
            InstanceGroup newGroup = this.getObjectById(group.getId());
            newGroup.setParticipantId(group.getParticipantId());
            newGroup.setParticipantName(group.getParticipantName());
            newGroup.setPostId(group.getPostId());
            newGroup.setPostName(group.getPostName());
            int result = this.update(newGroup);
            System.out.println("\n ---- this.update(newGroup) result =" + result);
        }

    }

    /**
     * Passes the id and field map straight to the DAO and returns its count.
     */
    @Override
    public int update(String id, Map<String, Object> params) {
        return instanceGroupDao.update(id,params);
    }
}
