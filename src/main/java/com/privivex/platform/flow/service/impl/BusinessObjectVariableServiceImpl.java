/*
 * Keeps business-object variables and their prefix fields in step. Saving fills prefixId when
 * empty, plus prefixSort and prefixName, from the object id, variable id and name; fixVariableData
 * rewrites all three for every row. Reads of one object's variables go through byObject, which
 * drops deleted rows and sorts by prefixSort. Prefix counts and deletions go through underPrefix,
 * which filters all undeleted rows in memory. updateSort reorders variables by passing prefixSort
 * values among them, and lists handed out are copied into DTOs.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.BusinessObjectVariableDao;
import com.privivex.platform.flow.dto.BusinessObjectVariableDto;
import com.privivex.platform.flow.entity.BusinessObjectVariable;
import com.privivex.platform.flow.service.BusinessObjectVariableService;
import com.privivex.platform.flow.utils.SortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务对象变量服务实现。变量挂在业务对象下：prefixId 为 "对象id-变量id"，prefixSort 与 prefixName
 * 为 "对象id-名称"，同一对象的变量按 prefixSort 排序。
 */
@Service
public class BusinessObjectVariableServiceImpl extends BaseServiceImpl<String, BusinessObjectVariable> implements BusinessObjectVariableService {

	@Autowired
	private BusinessObjectVariableDao businessObjectVariableDao;

	@Override
	public List<BusinessObjectVariable> queryBusiVariableListByTemlateId(String templeteId) {
		return businessObjectVariableDao.queryBusiVariableListByTemlateId(templeteId);
	}

	/**
	 * Returns only rows that are marked forFlowBranch, belong to the object and are not deleted,
	 * as entities rather than DTOs.
	 */
	@Override
	public List<BusinessObjectVariable> queryVariableUsedInExpressionBy(String objectId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("businessObjectId", objectId);
		param.put("forFlowBranch", true);
		param.put("delflag", false);
		return queryList(param);
	}

	@Override
	public void deleteVariableListByObjectId(String objectId) throws Exception {
		// Ids come from byObject, so deleted rows are not collected, and the delete is skipped
		// when none remain. Unlike deleteObjectAndChileren, this calls deleteAllObjectByIds rather
		// than the pseudo variant.
		List<String> ids = new ArrayList<String>();
		for (BusinessObjectVariable variable : byObject(objectId)) {
			ids.add(variable.getId());
		}
		if (!ids.isEmpty()) {
			deleteAllObjectByIds(ids);
		}
	}

	@Override
	public List<BusinessObjectVariableDto> queryListByCondition(Map param) throws Exception {
		return toDtos(queryList(param));
	}

	/**
	 * 变量的上级是其业务对象
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<String> selectAllParentId(Map map) throws Exception {
		// A LinkedHashSet keeps one id per business object in first-seen order: variables of
		// objects A, B, A give [A, B].
		LinkedHashSet<String> ids = new LinkedHashSet<String>();
		for (BusinessObjectVariable variable : queryList((Map<String, Object>) map)) {
			ids.add(variable.getBusinessObjectId());
		}
		return new ArrayList<String>(ids);
	}

	@Override
	public List<BusinessObjectVariableDto> getVariableTreeByBusiObject(Map<String, String> paramMap) throws Exception {
		return toDtos(byObject(paramMap.get("businessObjectId")));
	}

	@Override
	public void prepareAndSaveData(BusinessObjectVariable businessObjectVariable) throws Exception {
		saveBusinessObjectVariable(businessObjectVariable);
	}

	@Override
	public int updateAllRelatedData(BusinessObjectVariable businessObjectVariable) throws Exception {
		return updateBusinessObjectVariable(businessObjectVariable);
	}

	/**
	 * 以 prefixId 开头的变量数
	 */
	@Override
	public Integer queryRelatedCountByPrefixMap(Map map) throws Exception {
		// Counts every undeleted row whose prefixId starts with the given string; a missing
		// prefixId key yields 0.
		return underPrefix((String) map.get("prefixId")).size();
	}

	@Override
	public Integer deleteObjectAndChileren(Map<String, String> paramMap) throws Exception {
		List<String> ids = new ArrayList<String>();
		for (BusinessObjectVariable variable : underPrefix(paramMap.get("prefixId"))) {
			ids.add(variable.getId());
		}
		return ids.isEmpty() ? 0 : deletePseudoAllObjectByIds(ids);
	}

	@Override
	public List<BusinessObjectVariableDto> queryListByParamMap(Map<String, Object> paramMap) {
		return toDtos(queryList(paramMap));
	}

	/**
	 * 在同一对象的变量中上移、下移、置顶、置底：变量移到新位置，各变量按位置重新取用原有的 prefixSort。
	 */
	@Override
	public int updateSort(BusinessObjectVariable businessObjectVariable, Map<String, Object> paramMap) throws Exception {
		// sortType is read with String.valueOf, so a missing key becomes "null", matches no
		// SortType code and leaves the order alone.
		String sortType = String.valueOf(paramMap.get("sortType"));
		List<BusinessObjectVariable> list = byObject(businessObjectVariable.getBusinessObjectId());
		List<String> sorts = new ArrayList<String>();
		int from = -1;
		for (int i = 0; i < list.size(); i++) {
			sorts.add(list.get(i).getPrefixSort());
			if (list.get(i).getId().equals(businessObjectVariable.getId())) {
				from = i;
			}
		}
		// from is the variable's index in the sorted list, or -1 if it is absent. With [a:s1,
		// b:s2, c:s3] and TO_TOP on c, from is 2 and to is 0. The list becomes [c, a, b], and
		// positions 0 to 2 take back s1, s2, s3, so c gets s1, a gets s2 and b gets s3.
		int to = SortType.UP_ONE.getCode().equals(sortType) ? from - 1 : SortType.DOWN_ONE.getCode().equals(sortType) ? from + 1
				: SortType.TO_TOP.getCode().equals(sortType) ? 0 : SortType.TO_BOTTOM.getCode().equals(sortType) ? list.size() - 1 : from;
		// UP_ONE on the first row gives to -1, and DOWN_ONE on the last gives to equal to the
		// size. These cases, an unknown id and an unchanged position all return 1 without writing.
		if (from < 0 || to < 0 || to >= list.size() || to == from) {
			return 1;
		}
		list.add(to, list.remove(from));
		// Only rows between from and to are written, since the others keep both their position and
		// their value.
		for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
			list.get(i).setPrefixSort(sorts.get(i));
			update(list.get(i));
		}
		return 1;
	}

	/**
	 * 补齐 prefixId（已有的保留）、prefixSort 与 prefixName 后保存
	 */
	@Override
	public int saveBusinessObjectVariable(BusinessObjectVariable businessObjectVariable) throws Exception {
		// For object o1, id v1 and name amount, this gives prefixId o1-v1, and prefixSort and
		// prefixName o1-amount; prefixSort and prefixName are always overwritten.
		if (businessObjectVariable.getPrefixId() == null || "".equals(businessObjectVariable.getPrefixId())) {
			businessObjectVariable.setPrefixId(businessObjectVariable.getBusinessObjectId() + "-" + businessObjectVariable.getId());
		}
		fillPrefixName(businessObjectVariable);
		return save(businessObjectVariable);
	}

	@Override
	public int updateBusinessObjectVariable(BusinessObjectVariable businessObjectVariable) throws Exception {
		return update(businessObjectVariable);
	}

	/**
	 * 按各变量的对象与名称重写其 prefixId、prefixSort 与 prefixName
	 */
	@Override
	public void fixVariableData() throws Exception {
		// Unlike save, prefixId is rebuilt even when already set, for each row queryList returns
		// with an empty map, with one update per row.
		for (BusinessObjectVariable variable : queryList(new HashMap<String, Object>())) {
			variable.setPrefixId(variable.getBusinessObjectId() + "-" + variable.getId());
			fillPrefixName(variable);
			update(variable);
		}
	}

	private void fillPrefixName(BusinessObjectVariable variable) {
		variable.setPrefixSort(variable.getBusinessObjectId() + "-" + variable.getName());
		variable.setPrefixName(variable.getBusinessObjectId() + "-" + variable.getName());
	}

	/** 对象的有效变量，按 prefixSort 排序 */
	private List<BusinessObjectVariable> byObject(String objectId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("businessObjectId", objectId);
		param.put("delflag", false);
		List<BusinessObjectVariable> list = queryList(param);
		Collections.sort(list, new Comparator<BusinessObjectVariable>() {
			@Override
			public int compare(BusinessObjectVariable a, BusinessObjectVariable b) {
				// String.valueOf turns a null prefixSort into "null", so such rows sort as that
				// text instead of throwing.
				return String.valueOf(a.getPrefixSort()).compareTo(String.valueOf(b.getPrefixSort()));
			}
		});
		return list;
	}

	private List<BusinessObjectVariable> underPrefix(String prefixId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("delflag", false);
		List<BusinessObjectVariable> list = new ArrayList<BusinessObjectVariable>();
		for (BusinessObjectVariable variable : queryList(param)) {
			// A null prefixId matches nothing and gives an empty list; rows without a prefixId are
			// skipped.
			if (prefixId != null && variable.getPrefixId() != null && variable.getPrefixId().startsWith(prefixId)) {
				list.add(variable);
			}
		}
		return list;
	}

	private List<BusinessObjectVariableDto> toDtos(List<BusinessObjectVariable> list) {
		List<BusinessObjectVariableDto> dtos = new ArrayList<BusinessObjectVariableDto>();
		for (BusinessObjectVariable variable : list) {
			BusinessObjectVariableDto dto = new BusinessObjectVariableDto();
			BeanUtils.copyProperties(variable, dto);
			dtos.add(dto);
		}
		return dtos;
	}
}
