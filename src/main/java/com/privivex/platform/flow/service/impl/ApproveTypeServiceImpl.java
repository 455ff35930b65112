/*
 * Manages approve types and the operation mappings attached to each one. A read gathers one
 * approve type, every operation type, and the operations already mapped to that type into a single
 * DTO. An update writes the type, pseudo-deletes its existing mappings, then saves a fresh row for
 * each supplied operation. A reset, chosen by the DTO code, reloads base type data and, for
 * approve types, rebuilds the default mappings from fixed parallel arrays.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dao.ApproveTypeDao;
import com.privivex.platform.flow.dto.ApproveOperationDto;
import com.privivex.platform.flow.dto.ApproveTypeDto;
import com.privivex.platform.flow.dto.OperationTypeDto;
import com.privivex.platform.flow.entity.ApproveOperation;
import com.privivex.platform.flow.entity.ApproveType;
import com.privivex.platform.flow.service.ApproveOperationService;
import com.privivex.platform.flow.service.ApproveTypeService;
import com.privivex.platform.flow.service.OperationTypeService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 描述:审批操作类型定义服务接口实现类
 */
@Service
public class ApproveTypeServiceImpl extends BaseServiceImpl<String, ApproveType>  implements ApproveTypeService {

	@Autowired
	private ApproveTypeDao approveTypeDao;
	
	@Autowired
	private OperationTypeService operationTypeService;
	
	@Autowired
	private ApproveOperationService approveOperationService;


	@Override
	public ApproveTypeDto getApproveTypeAndOperationData(String approveTypeId) {
		// The DTO carries both the full operation type list and the operations this type already
		// uses, so a caller can show all choices alongside the current ones.
		ApproveTypeDto approveTypeDto = new ApproveTypeDto();
		
		// 获取该主题类型数据
		ApproveType obj = approveTypeDao.getObjectById(approveTypeId);
		
		// Spring's BeanUtils asserts a non-null source, so an unknown id fails here instead of
		// returning an empty DTO.
		BeanUtils.copyProperties(obj, approveTypeDto);
		
		// 获取所有的操作类型数据
		List<OperationTypeDto> operationTypeList = operationTypeService.queryAllObjectDtoList();
		approveTypeDto.setOperationTypeList(operationTypeList);
		
		// 获取该主题已经使用的操作类型数据
		List<ApproveOperationDto> approveOperationList =approveOperationService.queryObjectListByApproveId(approveTypeId);
		approveTypeDto.setApproveOperationList(approveOperationList);
		
		return approveTypeDto;
	}
	
	@Override
	public int updateApproveTypeAndOperationData(ApproveTypeDto approveTypeDto) throws Exception {
		ApproveType approveType = new ApproveType();
		BeanUtils.copyProperties(approveTypeDto, approveType);
		int result = approveTypeDao.update(approveType);
		
		// The update count is overwritten here, so the method returns the count reported by the
		// pseudo-delete.
		result = approveOperationService.deletePseudoAllObjectByApproveTypeIds(approveType.getId());
		
		List<ApproveOperationDto> tempLst = approveTypeDto.getApproveOperationList();
		
		// A null list throws here after the deletion has already run, while an empty list leaves
		// the type with no active operations.
		for(ApproveOperationDto tempDto : tempLst){
			ApproveOperation targetItem = new ApproveOperation();
			BeanUtils.copyProperties(tempDto, targetItem);
			
			// Each saved row gets a new UUID, so ids coming in on the DTOs are never reused.
			targetItem.setId(IDGenerator.getUUID());
			
			targetItem.setApproveId(approveType.getId());
			
			targetItem.setDelflag(false);// 设置成未删除
			// Rows start at concurrency version 0 and are marked not deleted, as new records.
			targetItem.setConcurrencyVersion(new Integer(0));
			
			approveOperationService.save(targetItem);
		}
		return result;
	}
	
	@Override
	public int resetBasicTypeData(ApproveTypeDto approveTypeDto) throws Exception  {
		String code = approveTypeDto.getCode();
		
		int sum = 0;
		
		// Any code other than "approve" or "operation" does nothing and returns 0.
		if("approve".equals(code)){
			// The returned sum counts only this type reset, not the mapping deletion or the rows
			// saved afterwards.
			sum = approveTypeDao.resetApproveTypeData();
			
			
			// This delete runs before the defaults are rebuilt, so the new default rows are added
			// only after the old mapping data is cleared.
			approveTypeDao.deleteAllMapDataByDelflag();
			
			// 重置所有的对照关系默认数据
			resetAllMapDefaultData();
			
			System.out.println("\n\n --------------------------resetAllMapDefaultData() is done....--------------------");
			
			
		}else if("operation".equals(code)){
			sum = approveTypeDao.resetOperationTypeData();
		}
		
		
		return sum;
	}
	
	
	/**
	 * Each block saves rows from parallel arrays that share one index, so arrays within a block
	 * must stay the same length. The nested loop saves 4 approve types × 5 entries = 20 rows, then
	 * 2 rows for type 002 and 9 for type 001, for 31 in all.
	 */
	private void resetAllMapDefaultData()throws Exception{
		// 初始化数据
		
		String[] approveIds = {"003","004","005","006"};
		
		String[] approveRoles = {"2","2","2","2","3"};
		
		/**
		basic-operation-type-001 通过
		basic-operation-type-002 转办
		basic-operation-type-003 打回
		basic-operation-type-004 协办
		basic-operation-type-005 回复
		*/
		String[] operationIds = {"001","004","002","003","005"};
		
		String[] showNames = {"通过","协办","转办","打回","回复"};
		
		
		String[] defaultNotes = {"","","","",""};
		
		
		String[] sorts = {"1","2","3","4","1"};
		
		
		
		for(int idx=0; idx<approveIds.length; idx++){
			// Example: idx=0 and idx2=1 give approve id basic-approve-type-003, role "2",
			// operation basic-operation-type-004, and sort 2.
			for(int idx2=0; idx2<approveRoles.length; idx2++){
				ApproveOperation itemData = new ApproveOperation();

				itemData.setId(IDGenerator.getUUID());
				itemData.setDelflag(false);
				itemData.setApproveId("basic-approve-type-" + approveIds[idx]);
				itemData.setApproveRole(approveRoles[idx2]);
				itemData.setOperationId("basic-operation-type-" + operationIds[idx2]);
				itemData.setShowName(showNames[idx2]);
				itemData.setDefaultNote(defaultNotes[idx2]);
					
				// Sort values restart at 1 for each new role, as in role "2" getting 1 to 4 and
				// role "3" getting 1. A non-numeric entry would throw NumberFormatException.
				itemData.setSort(Long.parseLong(sorts[idx2]));
				
				itemData.setNoteType(false);
				
				approveOperationService.save(itemData);
			}
		}
		
		String[] approveRoles2 = {"2","2"};
		String[] operationIds2 = {"001","003"};
		String[] showNames2 = {"提交","打回"};
		
		String[] defaultNotes2 = {"",""};
		
		
		String[] sorts2 = {"1","2"};
		for(int idx=0; idx<approveRoles2.length; idx++){
			ApproveOperation itemData = new ApproveOperation();
			
			itemData.setId(IDGenerator.getUUID());
			
			itemData.setDelflag(false);
			
			itemData.setApproveId("basic-approve-type-002");
			
			itemData.setApproveRole(approveRoles2[idx]);
			
			itemData.setOperationId("basic-operation-type-" + operationIds2[idx]);
			
			itemData.setShowName(showNames2[idx]);
			
			itemData.setDefaultNote(defaultNotes2[idx]);
				
			itemData.setSort(Long.parseLong(sorts2[idx]));
			itemData.setNoteType(false);
			
			approveOperationService.save(itemData);
		}
		
		
		

		String[] approveRoles3 = {"2","2","2","2","3","3","1","1","1"};
		String[] operationIds3 = {"007","006","004","002","005","006","005","008","009"};
		String[] showNames3 = {"无异议","沟通发起人","协办","转办","回复","沟通发起人","回复","接受","不接受"};
		
		String[] defaultNotes3 = {"","","","","","","","",""};
		
		
		String[] sorts3 = {"1","2","3","4","1","2","1","2","3"};
		// In this block, role "2" gets sorts 1 to 4, role "3" gets 1 to 2, and role "1" gets 1 to
		// 3.
		for(int idx=0; idx<approveRoles3.length; idx++){
			ApproveOperation itemData = new ApproveOperation();
			
			itemData.setId(IDGenerator.getUUID());
			
			itemData.setDelflag(false);
			
			itemData.setApproveId("basic-approve-type-001");
			
			itemData.setApproveRole(approveRoles3[idx]);
			
			itemData.setOperationId("basic-operation-type-" + operationIds3[idx]);
			
			itemData.setShowName(showNames3[idx]);
			
			itemData.setDefaultNote(defaultNotes3[idx]);
				
			itemData.setSort(Long.parseLong(sorts3[idx]));
			
			itemData.setNoteType(false);
			
			approveOperationService.save(itemData);
		}
		
		
	}
}
