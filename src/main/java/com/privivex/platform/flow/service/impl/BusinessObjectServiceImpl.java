/*
 * Maintains an app-scoped tree of business objects: groups with dataType "1" and leaf objects with
 * dataType "2". Each object carries a dash-joined prefixId path and a sort text ("$0001" for
 * roots, the parent's sort plus "-0001" for children). saveObjectAndVariableData resolves an app
 * code through the remote app-system service, finds or creates the parent group, then inserts or
 * updates the object and its variables. saveBusinessObject computes sort and prefixId before
 * inserting and returns 5 on a code clash; inserting a dataType "2" object also writes twelve
 * default variables. updateSort and updateBusinessObject exchange or recompute sort and prefixId,
 * then rewrite descendants through DAO updates keyed by the old values.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.annotation.Description;
import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dao.BusinessObjectDao;
import com.privivex.platform.flow.dto.BusinessObjectDto;
import com.privivex.platform.flow.dto.BusinessObjectVariableDto;
import com.privivex.platform.flow.entity.BusinessObject;
import com.privivex.platform.flow.entity.BusinessObjectVariable;
import com.privivex.platform.flow.service.BusinessObjectService;
import com.privivex.platform.flow.service.BusinessObjectVariableService;
import com.privivex.platform.flow.utils.SortType;
import com.privivex.platform.sys.res.dto.AppSystemDto;
import com.privivex.platform.sys.res.dto.service.AppSystemDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Calls made on this without a local definition (queryList, save, update, getObjectById) come from
 * BaseServiceImpl, keyed by String ids.
 */
@Service
public class BusinessObjectServiceImpl extends BaseServiceImpl<String, BusinessObject> implements BusinessObjectService {

	@Autowired
	private BusinessObjectDao businessObjectDao;

	@Autowired
	private BusinessObjectVariableService businessObjectVariableService;
	
	/**
	 * Returns JSON strings; getSystemAPPInfo unwraps them through a DubboServiceResultInfo
	 * envelope before reading the app list.
	 */
	@Autowired
	private AppSystemDtoServiceCustomer appSystemDtoServiceCustomer;  //系统应用

	/**
	 * Delegates straight to the DAO query of the same name; the filter keys in paramMap are
	 * interpreted there.
	 */
	@Override
	@Description(instruction = "获取业务对象树")
	public List<BusinessObjectDto> getTree(Map<String, Object> paramMap) throws Exception {
		return businessObjectDao.getTree(paramMap);
	}

	@Override
	public List<BusinessObjectDto> seachKeyword(Map<String, String> paramMap) {
		return businessObjectDao.seachKeyword(paramMap);
	}

	/**
	 * Business outcomes come back as message strings rather than exceptions: saved, duplicate
	 * code, or unknown app system.
	 */
	@Override
	public String saveObjectAndVariableData(String userInfo, BusinessObjectDto objectDto)  throws Exception {
		// An empty appId skips every write and reports that no app system was found. This happens
		// for a null code, a code of exactly 32 characters, a failed lookup or no matching entry.
		String appCode = objectDto.getAppCode();
		String appId = getSystemAPPInfo(userInfo, appCode);
		System.out.println("\n 000 saveObjectAndVariableData appCode="+appCode+" appId="+appId);
		if(!"".equals(appId)){  //如果系统应用在JSON传送过来的数据中存在
			String systemAppId = appId;
			objectDto.setAppId(systemAppId); //系统应用ID
			String parentCode = objectDto.getParentCode();  //OA_CUSTOMIZED_FORM 或者 OA_NEWS_DATA
			BusinessObject busiTypeObject = null;
			// For OA_NEWS_DATA the top-level group itself becomes the parent. For any other
			// parentCode, a second-level group named by parentCode/parentName is found or created
			// under the OA_CUSTOMIZED_FORM group. When no top-level group matches, an empty
			// BusinessObject with a null id is used.
			if(("OA_NEWS_DATA").equals(parentCode)){
				busiTypeObject = queryOACustomizedFormInfo(parentCode, systemAppId);
				System.out.println(" 001 queryOACustomizedFormInfo()... OA_NEWS_DATA is called. busiTypeObject.id="+busiTypeObject.getId());
			}else{
				BusinessObject oaCustomizedForm = queryOACustomizedFormInfo("OA_CUSTOMIZED_FORM", systemAppId);
				System.out.println(" 001 queryOACustomizedFormInfo is called. id="+oaCustomizedForm.getId());
				busiTypeObject = saveOrUpdateAndReturnBusinessType(objectDto, oaCustomizedForm);
				System.out.println(" 002 saveOrUpdateAndReturnBusinessType is called. busiTypeObject.id="+busiTypeObject.getId());
			}
			objectDto.setParentId(busiTypeObject.getId());
			// "2" marks a leaf business object, as opposed to "1" for a group.
			objectDto.setDataType("2");
			BusinessObject object = new BusinessObject();
			BeanUtils.copyProperties(objectDto, object);
			// The DTO id decides the path: a stored row with a non-null code means update,
			// anything else means insert.
			String busiObjectId = objectDto.getId();
			object.setParentId(busiTypeObject.getId());
			System.out.println("003 saveObjectAndVariableData  busiObjectId="+busiObjectId);
			// 通过ID查询数据
			BusinessObject tempObject = this.getObjectById(busiObjectId);
			if (tempObject != null && tempObject.getCode()!=null) {
				// 数据更新的操作
				object.setConcurrencyVersion(tempObject.getConcurrencyVersion());
				BusinessObject updateObject = new BusinessObject();
				BeanUtils.copyProperties(object, updateObject);
				updateObject.setSort(tempObject.getSort());
				updateObject.setPrefixId(tempObject.getPrefixId());
				//执行对象/映射关系的刷新
				businessObjectVariableService.deleteVariableListByObjectId(busiObjectId);
				System.out.println("004 --001--- 业务对象更新的操作 deleteVariableListByObjectId() busiObjectId="+busiObjectId);
				// updateBusinessObject also moves the object and its descendants if this parentId
				// differs from the stored one.
				this.updateBusinessObject(updateObject);
				System.out.println("004 --002--- 业务对象更新的操作 updateBusinessObject() busiObjectId="+busiObjectId);
				saveDefaultBusinessVariableWithSortAndPrefixId(updateObject);
				System.out.println("004 --002--- 业务对象更新的操作 saveDefaultBusinessVariableWithSortAndPrefixId() busiObjectId="+busiObjectId);
				System.out.println("004... 业务对象更新的三个关键操作已经完成....");
			} else {
				// 数据新增的操作,需要加入业务对象的校验规则....
				Map<String, Object> paramMap = new HashMap<String, Object>();
				paramMap.put("code", object.getCode());
				paramMap.put("delflag", "0");
				paramMap.put("parentId", object.getParentId());
				paramMap.put("appId", systemAppId);
				List<BusinessObject> objectList  = this.queryList(paramMap);
				if(objectList!=null && objectList.size()>0){ // 表示业务对象已经存在
					return "业务对象的编码校验不通过";
				}else{
					System.out.println("004  业务对象的编码校验通过....");
					object.setConcurrencyVersion(0);
					object.setDelflag(false);
					if (this.saveBusinessObject(object) == 5) { // 编码已被其他业务对象使用，未保存
						return "业务对象的编码校验不通过";
					}
					System.out.println("005  业务对象的this.saveBusinessObject(object) 已经执行....");
				}
			}
			/***初始化业务映射关系存储相关表单数据*/
			// variableList must not be null. Each entry gets a fresh id, a prefixId of
			// "objectId-variableId" and a keyName equal to its code.
			List<BusinessObjectVariableDto> variableList = objectDto.getVariableList();
			System.out.println(" 007 ---- variableList.size=" + variableList.size());
			BusinessObjectVariable variable = null;
			for(BusinessObjectVariableDto variableDto : variableList){
				System.out.println(" 0008 ---- variableDto="+ variableDto.getCode());
				variable = new BusinessObjectVariable();
				BeanUtils.copyProperties(variableDto, variable);
				// object.getId() is read after saveBusinessObject, which replaces a null id or one
				// shorter than 10 characters with a UUID.
				variable.setBusinessObjectId(object.getId()); //业务对象id
				variable.setSystemAppId(systemAppId);  //系统应用id
				variable.setConcurrencyVersion(0);
				variable.setId(IDGenerator.getUUID());
				variable.setPrefixId(variable.getBusinessObjectId()+"-"+variable.getId());
				variable.setKeyName(variable.getCode()); //通过编码作为基础的对应关系查询
				businessObjectVariableService.saveBusinessObjectVariable(variable);
				System.out.println("\n009 save variable.getId()="+variable.getId());
			}
			return "保存成功";
		}else{
			System.out.println("saveObjectAndVariableData appId 找不到对应值");
			return "系统应用找不到对应值";
		}
	}
	
	/**
	 * 根据业务对象二级类别
	 * @param objectDto
	 * @param oaCustomizedForm
	 * @return
	 */
	private BusinessObject saveOrUpdateAndReturnBusinessType(BusinessObjectDto objectDto, BusinessObject oaCustomizedForm) throws Exception {
		// The fresh UUID and fields here are used only if no matching group exists; otherwise the
		// stored group replaces this candidate.
		BusinessObject busiTypeObject = new BusinessObject();
		busiTypeObject.setId(IDGenerator.getUUID());
		busiTypeObject.setCode(objectDto.getParentCode());
		busiTypeObject.setName(objectDto.getParentName());
		busiTypeObject.setAppId(objectDto.getAppId());
		busiTypeObject.setParentId(oaCustomizedForm.getId());
		busiTypeObject.setDelflag(false);
		busiTypeObject.setDataType("1"); // 1 表示业务对象的组 ，2表示表示业务对象
		// 根据code校验一级类别 /// #{code}  #{appId}  #{parentId} and delflag=0 andDataType=1
		Map<String, Object> queryMap = new HashMap<String, Object>();
		queryMap.put("code",  busiTypeObject.getCode());
		queryMap.put("appId", busiTypeObject.getAppId());
		queryMap.put("parentId", busiTypeObject.getParentId());
		queryMap.put("delflag",  busiTypeObject.getDelflag());
		queryMap.put("dataType", busiTypeObject.getDataType());
		// A group matching code, app, OA_CUSTOMIZED_FORM parent and dataType "1" only gets its
		// name refreshed, so repeated saves with the same parentCode reuse one group.
		List<BusinessObject>  dataList = this.queryList(queryMap);
		if(dataList!=null && dataList.size()>0){
			BusinessObject existingObject = dataList.get(0);
			existingObject.setName(objectDto.getParentName());
			this.update(existingObject);
			busiTypeObject = existingObject ;
		}else{
			// Insertion goes through saveBusinessObject, which assigns sort and prefixId; dataType
			// "1" means no default variables are written for the group.
			this.saveBusinessObject(busiTypeObject);
		}
		return busiTypeObject;
	}
	
	/**
	 * 获取系统应用信息
	 * @param appCode  系统应用编码
	 * @return string appid
	 */
	private String getSystemAPPInfo(String userInfo, String appCode) {
		String appId = "";
		if (appCode != null && appCode.length() != 32) {
			// 通过编码查询系统应用信息
			Map<String, String> appMap = new HashMap<String, String>();
			appMap.put("code", appCode);
			appMap.put("appStatus", "1");
			appMap.put("appDelFlag", "0");
			String appParam = JacksonUtils.toJson(appMap);
			String appResultInfo = appSystemDtoServiceCustomer.queryList(userInfo, appParam);
			DubboServiceResultInfo appServiceResultInfo = JacksonUtils.fromJson(appResultInfo, DubboServiceResultInfo.class);
			// On a failed call appId stays empty. On success, the first listed app whose code
			// matches exactly and whose delflag is false supplies the id, and no match leaves it
			// empty.
			if (appServiceResultInfo.isSucess()) {
				String resultInfo = appServiceResultInfo.getResult();
				List<AppSystemDto> list = JacksonUtils.fromJson(resultInfo, ArrayList.class, AppSystemDto.class);
				String returnAppId = "";
				for(AppSystemDto appDto : list){
					if(appCode.equals(appDto.getCode()) && !appDto.getDelflag()){ //伪避免数据出现的问题
						returnAppId = appDto.getId();
						break;
					}
				}
				appId = returnAppId;
			}
		}
		return appId;
	}
	
	/**
	 * 获取OA/自定义表单/OA新闻 中的顶级类别对象
	 * @param typeCode
	 * @return
	 */
	private BusinessObject queryOACustomizedFormInfo( String typeCode, String systemAppId ){
		// 根据Code查询 OA/自定义表单/OA新闻 中的顶级类别对象
		Map<String, Object> typeMap = new HashMap<String, Object>();
		// Takes the first non-deleted group (dataType "1") with this code in the app; with no
		// match, an empty BusinessObject with all fields unset is returned instead of null.
		typeMap.put("code", typeCode);
		typeMap.put("appId", systemAppId);
		typeMap.put("delflag", "0");
		typeMap.put("dataType", "1"); // 1 表示业务对象的组
		List<BusinessObject> list = businessObjectDao.queryList(typeMap);
		if (list != null && list.size() > 0) {
			BusinessObject rootType = list.get(0);
			System.out.println("queryOACustomizedFormInfo >>> appId="+rootType.getAppId()+"; id="+rootType.getId()+" code="+rootType.getCode() + ";name="+rootType.getName());
			return rootType;
		}else{
			return new BusinessObject();
		}
	}

	/**
	 * Inserts through the inherited save, so unlike saveBusinessObject no sort text or
	 * duplicate-code check is applied, and prefixId is built here.
	 */
	@Override
	public int saveBusiObjectAndDefaultVariables(BusinessObject businessObject) throws Exception {
		// 同时保存业务对象的默认变量
		String parentId = businessObject.getParentId();
		System.out.println("saveBusiObjectAndDefaultVariables>>> parentId="+parentId);
		String parentPrefixId = businessObject.getAppId();  //构建父级编码
		// Only a parentId of 32 or more characters is looked up as a real parent, whose prefixId
		// becomes the base; otherwise the appId is the base. Example: appId A and id X give "A-X".
		if (parentId != null && !"".equals(parentId) && parentId.length() >= 32) {
			BusinessObject parentObj = this.getObjectById(parentId);
			parentPrefixId = parentObj.getPrefixId();
		}
		businessObject.setPrefixId(parentPrefixId+"-"+businessObject.getId());
		String dataType = businessObject.getDataType();
		// Groups carry no URLs or handler classes, so these eight fields are blanked before
		// saving.
		if("1".equals(dataType)){//组类型
			businessObject.setPcUrl("");
			businessObject.setParamUrl("");
			businessObject.setPhoneUrl("");
			businessObject.setApproveClass("");
			businessObject.setBusidataClass("");
			businessObject.setBusidataMethod("");
			businessObject.setCallbackClass("");
			businessObject.setCallbackMethod("");
		}
		int result = save(businessObject);
		int sum = 0;
		// Defaults are written only when save reports at least one row. The return adds both
		// counts, e.g. 1 + 12 = 13 when every insert affects one row.
		if(result>=1){ //如果成功执行了保存操作
			sum = saveDefaultVariables(businessObject);
		}
		return result+sum;
	}
	
	/**
	 *  保存业务对象的默认变量
	 ** 经办公司-com    flow_business_company_id
	 ** 经办部门-dept   flow_business_dept_id
	 ** 经办项目-project  flow_business_project_id
	 ** 经办分期-projectBranch  flow_business_project_branch_id
	 ** 业务对象-businessObject  business_object_id
	 ** 经办人-user  start_user_id
	 * @param businessObject
	 */
	public int saveDefaultVariables(BusinessObject businessObject) throws Exception{
		System.out.println("\nsaveDefaultVariables() is called...");
		// codeArray and nameArray are parallel: index i pairs a code with its display name. The
		// six id variables come first, then the six name variables.
		String[] codeArray = { "flow_business_company_id",  "flow_business_dept_id" ,  "flow_business_project_id" ,
				"flow_business_project_branch_id",  "business_object_id", "start_user_id",
				"flow_business_company_name",  "flow_business_dept_name" ,  "flow_business_project_name" ,
				"flow_business_project_branch_name",  "business_object_name", "start_user_name"};
		String[] nameArray = {"经办公司ID",  "经办部门ID" ,  "经办项目ID" , "经办分期ID",  "业务对象ID",  "经办人ID",
				"经办公司",  "经办部门" ,  "经办项目" , "经办分期",  "业务对象", "经办人"};
		int resultSum = 0;
		for(int idx=0; idx< codeArray.length; idx++){
			BusinessObjectVariable variable = new BusinessObjectVariable();
			variable.setCode(codeArray[idx]);
			variable.setName(nameArray[idx]);
			variable.setType("1");
			variable.setBusinessObjectId(businessObject.getId());
			variable.setId(IDGenerator.getUUID());
			// prefixSort and prefixName are both built from the display name, e.g. object X and
			// name 经办公司ID give "X-经办公司ID".
			variable.setPrefixId(variable.getBusinessObjectId()+"-"+variable.getId());
			variable.setPrefixSort(variable.getBusinessObjectId()+"-"+variable.getName());
			variable.setPrefixName(variable.getBusinessObjectId()+"-"+variable.getName());
			variable.setKeyName(codeArray[idx]);
			variable.setForFinance(true);
			variable.setForFlowBranch(true);
			variable.setSystemAppId(businessObject.getAppId());
			variable.setComment("流程的业务对象默认的变量");
			int result = businessObjectVariableService.save(variable);
			resultSum += result ;
		}
		System.out.println("\nsaveDefaultVariables() is done, 成功保存了"+ resultSum + "默认变量的数据");
		return resultSum ;
	}
	

	/**
	 * This and the following query methods delegate directly to the same-named DAO calls.
	 */
	@Override
	public List<BusinessObjectDto> queryListByCondition(Map<String, Object> param) throws Exception {
		return businessObjectDao.queryListByCondition(param);
	}

	@Override
	public List<String> selectAllParentId(Map<String, Object> param) throws Exception {
		return businessObjectDao.selectAllParentId(param);
	}

    @Override
    public List<BusinessObjectDto> getTreeBySystemApp(Map<String, String> paramMap) {
        return businessObjectDao.getTreeBySystemApp(paramMap);
    }

	@Override
	public BusinessObjectDto getObjectByCode(String businessObjectCode) throws Exception {
		return businessObjectDao.getObjectByCode(businessObjectCode);
	}

	@Override
	public BusinessObjectDto getObjectByFlCode(String flCode) throws Exception {
		return businessObjectDao.getObjectByFlCode(flCode);
	}

	/**
	 * Before updating a group, blanks its URL and handler fields and rewrites descendant prefixIds
	 * from the stored value to the incoming one.
	 */
	@Override
	public int updateObjectByDataType(BusinessObject businessObject) throws Exception {
		String dataType = businessObject.getDataType();
		if("1".equals(dataType)){//组类型
			//1.清空组类型不需要的字段
			businessObject.setPcUrl("");
			businessObject.setParamUrl("");
			businessObject.setPhoneUrl("");
			businessObject.setApproveClass("");
			businessObject.setBusidataClass("");
			businessObject.setBusidataMethod("");
			businessObject.setCallbackClass("");
			businessObject.setCallbackMethod("");
			//2.更新下级节点的前缀ID
			BusinessObject oldObject = this.getObjectById(businessObject.getId());
			String oldPrefixId = oldObject.getPrefixId();
			String newPrefixId = businessObject.getPrefixId();
			Map<String, String> paramMap = new HashMap<>();
			paramMap.put("oldPrefixId", oldPrefixId);
			paramMap.put("newPrefixId", newPrefixId);
			businessObjectDao.updateObjectPrefixIdByParamMap(paramMap);
		}
		return this.update(businessObject);
	}

	@Override
	public Integer queryCountLikePrefixMap(Map paramMap) {
		return businessObjectDao.queryCountLikePrefixMap(paramMap);
	}

	@Override
	public List<BusinessObjectDto> getCategoryTreeBySystemApp(Map<String, String> paramMap) {
		return businessObjectDao.getCategoryTreeBySystemApp(paramMap);
	}

	@Override
	public Integer queryRelatedCountByPrefixMap(Map paramMap) throws Exception {
		return businessObjectDao.queryRelatedCountByPrefixMap(paramMap);
	}

	@Override
	public int deleteObjectAndChileren(Map<String, String> paramMap) throws Exception {
		return businessObjectDao.deleteObjectAndChileren(paramMap);
	}

    /**
     * Returns 5 without inserting when getRepeatObject finds a non-deleted object with the same
     * code; otherwise returns the DAO save result.
     */
    @Override
    public int saveBusinessObject(BusinessObject businessObject) throws Exception {
        // Caller-supplied ids of 10 or more characters are kept; null or shorter ids become UUIDs.
        if (businessObject.getId() == null || businessObject.getId().length() < 10) {
            businessObject.setId(IDGenerator.getUUID());
        }
        businessObject.setDelflag(false);
        int result = 0;

		String sortText = "";
		//计算sortText
		String parentId = businessObject.getParentId();
		BusinessObject parentBusinessObject = null ;
		String appId = businessObject.getAppId();
		// Sort is assigned before the duplicate check, so the caller's sort is overwritten even
		// when the insert is rejected.
		sortText = calculateSortTextByParam(parentId, appId);
		System.out.println("\n\n 001 calculateSortTextByParam() sortText="+sortText);
		businessObject.setSort(sortText);

		// A parentId longer than 10 characters counts as a real parent: prefixId becomes the
		// parent's prefixId plus "-" plus this id. Otherwise the object is a root and its prefixId
		// is just its id.
		if (parentId != null && parentId.length() > 10) {
			parentBusinessObject = businessObjectDao.getObjectById(parentId);
			businessObject
					.setPrefixId(parentBusinessObject.getPrefixId() + "-"
							+ businessObject.getId());
		} else {
			businessObject.setPrefixId(businessObject.getId());
		}
		System.out.println("002 .... businessObject = " + businessObject.getPrefixId());
		List<BusinessObject> repeatObject = this.getRepeatObject(businessObject);
		if (repeatObject != null && repeatObject.size() > 0) {
			result = 5;
		} else {
			System.out.println("002 .... businessObjectDao.save() is done. " + businessObject.getPrefixId());
			String saveParentId = businessObject.getParentId();
			// An empty or literal "null" parentId is stored as null; sort and prefixId above
			// already treated it as a root.
			if("".equals(saveParentId) || "null".equals(saveParentId)){
				businessObject.setParentId(null);
			}
			result = businessObjectDao.save(businessObject);
			/**保存业务对象的默认变量**/
			if("2".equals(businessObject.getDataType())){
				this.saveDefaultBusinessVariableWithSortAndPrefixId(businessObject);
				System.out.println("003  saveDefaultBusinessVariableWithSortAndPrefixId()....");
			}
		}
		return result;
	}
    
    /*** 保存业务变量相关的数据 */
	private void saveDefaultBusinessVariableWithSortAndPrefixId(BusinessObject businessObject) throws Exception{
		// Same twelve code/name pairs as saveDefaultVariables, but prefixId, prefixSort and
		// prefixName are not set here, and saving goes through saveBusinessObjectVariable. The
		// summed count is only printed.
		System.out.println("\n saveDefaultBusinessVariableWithSortAndPrefixId() is called...");
		String[] codeArray = { "flow_business_company_id",  "flow_business_dept_id" ,  "flow_business_project_id" ,
				"flow_business_project_branch_id",  "business_object_id", "start_user_id",
				"flow_business_company_name",  "flow_business_dept_name" ,  "flow_business_project_name" ,
				"flow_business_project_branch_name",  "business_object_name", "start_user_name"};
		String[] nameArray = {"经办公司ID",  "经办部门ID" ,  "经办项目ID" , "经办分期ID",  "业务对象ID",  "经办人ID",
				"经办公司",  "经办部门" ,  "经办项目" , "经办分期",  "业务对象", "经办人"};
		int resultSum = 0;
		for(int idx=0; idx< codeArray.length; idx++){
			BusinessObjectVariable variable = new BusinessObjectVariable();
			variable.setCode(codeArray[idx]);
			variable.setName(nameArray[idx]);
			variable.setType("1");
			variable.setBusinessObjectId(businessObject.getId());
			variable.setId(IDGenerator.getUUID());
			variable.setKeyName(codeArray[idx]);
			variable.setForFinance(true);
			variable.setForFlowBranch(true);
			variable.setSystemAppId(businessObject.getAppId());
			variable.setComment("流程的业务对象默认的变量");
			int result = businessObjectVariableService.saveBusinessObjectVariable(variable);
			resultSum += result ;
		}
		System.out.println("\n saveDefaultBusinessVariableWithSortAndPrefixId() is done, 成功保存了"+ resultSum + "默认变量的数据");
	}

    /**
     * Computes the sort text for a new last child of parentId within appId, using the same
     * 10-character rule as saveBusinessObject to tell parents from roots.
     */
    private String calculateSortTextByParam(String parentId, String appId) {
		BusinessObject parentBusinessObject = null ;
		String sortText = "";
    	//保存时判断如果在相同parentId下则在最后一级现在增加，否则在同级节点新增。
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("appId", appId);

        if (parentId != null && parentId.length() > 10) {
            param.put("parentId", parentId);
            parentBusinessObject = businessObjectDao.getObjectById(parentId);
        } else {
            param.put("parentId", "-1");
        }
        // The last element of the returned list is taken as holding the current highest sort
        // suffix.
        List<BusinessObject> businessObjectList = businessObjectDao.queryBusiObjectListByParam(param);
        if (businessObjectList != null && businessObjectList.size() > 0) {
            BusinessObject lastObject = businessObjectList.get(businessObjectList.size() - 1);
            String sort = lastObject.getSort();
            if (parentId != null && parentId.length() > 10) {
                // Example: last sibling "$0003-0007" splits at its final "-" into "$0003" and
                // "0007", giving "$0003-0008".
                int i = sort.lastIndexOf("-");
                String parentSort = sort.substring(0, i);
                String oldSort = sort.substring(i + 1, sort.length());
                int oldNumber = Integer.parseInt(oldSort);
                int newNumber = oldNumber + 1;
                sortText = parentSort + "-" + String.format("%04d", newNumber);
            } else {
                // Example: root sort "$0012" splits on "$" into "" and "0012", giving "$0013".
                // %04d pads but never truncates, so 10000 keeps five digits.
                String[] s = sort.split("\\$"); //$0001
                int oldNumber = Integer.parseInt(s[1]);
                int newNumber = oldNumber + 1;
                sortText = "$" + String.format("%04d", newNumber);
            }
        } else {
            // With no siblings yet, a child takes its parent's sort plus "-0001" and a root takes
            // "$0001".
            if (parentId != null && parentId.length() > 10) {
                String parentSort = parentBusinessObject.getSort();
                sortText = parentSort + "-" + "0001";
            } else {
                sortText = "$" + "0001";
            }
        }
		return sortText;
	}
    
	/**
	 * Matches on code and delflag 0 only, so the clash check spans every app and parent.
	 */
	public List<BusinessObject> getRepeatObject(BusinessObject businessObject) {
		String code = businessObject.getCode();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("code", code);
		map.put("delflag", 0);
		return businessObjectDao.queryList(map);
	}

	/**
	 * Reorders a node among siblings with the same parent and app by exchanging sort texts.
	 * updateAllNodes then rewrites each moved node's descendants, located by prefixId, from
	 * oldSort to newSort. Every branch returns 1.
	 */
	@Override
	public int updateSort(BusinessObject baseBusinessObject, Map<String, Object> map) throws Exception {
		String sortType = String.valueOf(map.get("sortType"));
		String sort1 = baseBusinessObject.getSort();
		String parentId = baseBusinessObject.getParentId();
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("appId",baseBusinessObject.getAppId());
		if (parentId != null && parentId.length() > 10) {//指定父节点
			param.put("parentId", parentId);
		} else {//-1代表根节点
			param.put("parentId", "-1");
		}
		List<BusinessObject> baseProjectList = businessObjectDao.queryBusiObjectListByParam(param);
		System.out.println("001 sortType="+sortType+" baseProjectList.size()="+baseProjectList.size());
		// UP_ONE swaps sorts with the previous sibling; a node already first is left unchanged.
		if (SortType.UP_ONE.getCode().equals(sortType)) {//上移
			for (int i = 0; i < baseProjectList.size(); i++) {
				String sort2 = baseProjectList.get(i).getSort();
				if (sort2.equals(sort1)&&i!=0) {
					String sort3 = baseProjectList.get(i-1).getSort();
					baseProjectList.get(i-1).setSort(sort2);
					baseProjectList.get(i).setSort(sort3);
					//更新数据
					businessObjectDao.update(baseProjectList.get(i-1));
					businessObjectDao.update(baseProjectList.get(i));
					// Example: target "$0002" and previous "$0001" trade values. Descendants are
					// found by prefixId rather than sort, so the two rewrites do not collide even
					// though the sort values cross.
					Map<String,Object> params1=new HashMap<>();
					params1.put("oldSort", sort2);
					params1.put("newSort", sort3);
					params1.put("prefixId", baseProjectList.get(i).getPrefixId());
					//递归更新子节点
					businessObjectDao.updateAllNodes(params1);
					
					Map<String,Object> params2=new HashMap<>();
					params2.put("oldSort", sort3);
					params2.put("newSort", sort2);
					params2.put("prefixId", baseProjectList.get(i-1).getPrefixId());
					//递归更新子节点
					businessObjectDao.updateAllNodes(params2);
					break;
				}
			}
			System.out.println("0033 sortType="+sortType+" is done...");
			return 1;
		} else if (SortType.DOWN_ONE.getCode().equals(sortType)) {//下移
			for (int i = 0; i < baseProjectList.size(); i++) {
				String sort2 = baseProjectList.get(i).getSort();
				if (sort2.equals(sort1)&&i!=(baseProjectList.size()-1)) {
					String sort3 = baseProjectList.get(i+1).getSort();
					String PrefixId1 = baseProjectList.get(i).getPrefixId();
					String PrefixId2 = baseProjectList.get(i+1).getPrefixId();
					baseProjectList.get(i+1).setSort(sort2);
					baseProjectList.get(i).setSort(sort3);
					//更新数据
					businessObjectDao.update(baseProjectList.get(i+1));
					businessObjectDao.update(baseProjectList.get(i));
					Map<String,Object> params1=new HashMap<>();
					params1.put("oldSort", sort2);
					params1.put("newSort", sort3);
					params1.put("prefixId", PrefixId1);
					//递归更新子节点
					businessObjectDao.updateAllNodes(params1);
					
					Map<String,Object> params2=new HashMap<>();
					params2.put("oldSort", sort3);
					params2.put("newSort", sort2);
					params2.put("prefixId", PrefixId2);
					//递归更新子节点
					businessObjectDao.updateAllNodes(params2);
					break;
				}
			}
			System.out.println("0033 sortType="+sortType+" is done...");
			return 1;
		} else if (SortType.TO_TOP.getCode().equals(sortType)) {//置顶
			String firstSort=baseProjectList.get(0).getSort();
			for (int i = 0; i < baseProjectList.size(); i++) {
				String sort2 = baseProjectList.get(i).getSort();
				if (!sort2.equals(sort1)) {
					String newSort = baseProjectList.get(i+1).getSort();
					String oldSort=baseProjectList.get(i).getSort();
					String prefixId=baseProjectList.get(i).getPrefixId();
					baseProjectList.get(i).setSort(baseProjectList.get(i+1).getSort());
					//更新数据
					businessObjectDao.update(baseProjectList.get(i));
					Map<String,Object> params2=new HashMap<>();
					params2.put("oldSort", oldSort);
					params2.put("newSort", newSort);
					params2.put("prefixId", prefixId);
					//递归更新子节点
					businessObjectDao.updateAllNodes(params2);
				} else {
					// A target that is already first needs no change and just ends the loop.
					if(i!=0){
						Map<String,Object> params1=new HashMap<>();
						String oldSort=baseProjectList.get(i).getSort();
						baseProjectList.get(i).setSort(firstSort);
						//更新数据
						businessObjectDao.update(baseProjectList.get(i));
						params1.put("newSort", firstSort);
						params1.put("oldSort", oldSort);
						params1.put("prefixId", baseProjectList.get(i).getPrefixId());
						//递归更新子节点
						businessObjectDao.updateAllNodes(params1);
					}
					break;
				}
			}
			System.out.println("0033 sortType="+sortType+" is done...");
			return 1;
		} else if (SortType.TO_BOTTOM.getCode().equals(sortType)) {//置底
			String endSort=baseProjectList.get(baseProjectList.size()-1).getSort();
			for (int i=baseProjectList.size()-1; i>-1; i--) {
				String sort2 = baseProjectList.get(i).getSort();
				if (!sort2.equals(sort1)) {
					String newSort = baseProjectList.get(i-1).getSort();
					String oldSort=baseProjectList.get(i).getSort();
					baseProjectList.get(i).setSort(newSort);
					//更新数据
					businessObjectDao.update(baseProjectList.get(i));
					Map<String,Object> params2=new HashMap<>();
					params2.put("oldSort", oldSort);
					params2.put("newSort", newSort);
					params2.put("prefixId", baseProjectList.get(i).getPrefixId());
					//递归更新子节点
					businessObjectDao.updateAllNodes(params2);
				} else {
					if(i!=baseProjectList.size()-1){
						String oldSort=baseProjectList.get(i).getSort();
						baseProjectList.get(i).setSort(endSort);
						//更新数据
						businessObjectDao.update(baseProjectList.get(i));
						
						Map<String,Object> params1=new HashMap<>();
						params1.put("oldSort", oldSort);
						params1.put("newSort", endSort);
						params1.put("prefixId", baseProjectList.get(i).getPrefixId());
						//递归更新子节点
						businessObjectDao.updateAllNodes(params1);
					}
					break;
				}
			}
			System.out.println("0033 sortType="+sortType+" is done...");
			return 1;
		} else {
			return 1;
		}
	}

	/**
	 * Null and literal "null" parent ids are normalised to "" so that two roots compare equal.
	 * Only a real change of parent recomputes prefixId and sort and rewrites descendants.
	 */
	@Override
	public int updateBusinessObject (BusinessObject businessObject) throws Exception{
		BusinessObject oldBusinessObject = this.getObjectById(businessObject.getId());
		String oldParentId = oldBusinessObject.getParentId();
		String newParentId = businessObject.getParentId();
		if(oldParentId==null||"null".equals(oldParentId)){
			oldParentId = "";
		}
		if(newParentId==null||"null".equals(newParentId)){
			newParentId = "";
		}
		System.out.println("oldParentId="+oldParentId+"; newParentId="+newParentId);
		if (!oldParentId.equals(newParentId)) {//不相等的情况，移动父节点
			Map<String, Object> updateMap = new HashMap<>();
			// The old prefixId and sort come from the incoming object, not the stored row, so
			// callers must pass the object's current prefixId and sort.
			String oldPrefixId = businessObject.getPrefixId();
			String newPrefixId = businessObject.getId();
			if(!"".equals(newParentId)){
				newPrefixId = this.getObjectById(newParentId).getPrefixId()+"-"+businessObject.getId();
			}
			// Places the object as the new parent's last child; "" has length 0, so it is treated
			// as a root and gets a "$" sort.
			String newSort = calculateSortTextByParam(newParentId, businessObject.getAppId());
			System.out.println("newSort="+newSort);
			updateMap.put("oldSort", businessObject.getSort());
			updateMap.put("newSort", newSort);
			updateMap.put("oldPrefixId", oldPrefixId);
			updateMap.put("newPrefixId", newPrefixId);
			System.out.println(JacksonUtils.toJson(updateMap));
			//更新该父级下属所有子节点
			businessObjectDao.updateAllNodesSortAndPrefix(updateMap);
			businessObject.setPrefixId(newPrefixId);
			businessObject.setSort(newSort);
		}
		// Roots are written here with parentId "", whereas saveBusinessObject stores null for
		// them.
		businessObject.setParentId(newParentId);
		businessObjectDao.update(businessObject);
		return 1;
	}

	@Override
	public String selectCallBackUrlByInstanceId(Map<String, Object> param) throws Exception {
		return businessObjectDao.selectCallBackUrlByInstanceId(param);
	}
	
}
