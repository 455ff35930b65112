/*
 * Checks the business-object service against the database, scoping each test by an app id or code
 * built from nanoTime. object() saves through saveBusinessObject and expects 1. The service writes
 * the id, sort key and id path back onto the passed object, which the tests then read. The tests
 * cover sort keys and id paths for roots and children, the default variables created with each
 * object, lookups by code, by flow code and by instance, moving an object between parents, and the
 * combined object-and-variables save with its validation messages.
 */
package com.privivex.platform.flow.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.BusinessObjectDto;
import com.privivex.platform.flow.dto.BusinessObjectVariableDto;
import com.privivex.platform.flow.entity.BusinessObject;
import com.privivex.platform.flow.entity.BusinessObjectVariable;
import com.privivex.platform.flow.service.BusinessObjectService;
import com.privivex.platform.flow.service.BusinessObjectVariableService;

/**
 * The business objects the engine reaches, as the program wires them, against MariaDB.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class BusinessObjectServiceImplTest {

	@Autowired
	private BusinessObjectService businessObjectService;
	@Autowired
	private BusinessObjectVariableService businessObjectVariableService;
	@Autowired
	private DataSource dataSource;

	/**
	 * The callback class and method are joined with a slash to form the callback URL checked in
	 * callBackUrlOfInstance.
	 */
	private BusinessObject object(String appId, String parentId, String code, String dataType) throws Exception {
		BusinessObject object = new BusinessObject();
		object.setAppId(appId);
		object.setParentId(parentId);
		object.setCode(code);
		object.setName(code);
		object.setDataType(dataType);
		object.setCallbackClass("http://127.0.0.1:1/business");
		object.setCallbackMethod("flowNotice");
		assertEquals(1, businessObjectService.saveBusinessObject(object));
		return object;
	}

	/** sort keys and id paths of roots and children, the twelve default variables, the code lookup, and no second live code */
	@Test
	public void saveAndLookUp() throws Exception {
		String app = "app" + System.nanoTime();
		BusinessObject group1 = object(app, null, app + "g1", "1");
		// An empty parent id acts like null, so group2 is the second root and gets sort key $0002.
		BusinessObject group2 = object(app, "", app + "g2", "1");
		BusinessObject child1 = object(app, group2.getId(), app + "o1", "2");
		BusinessObject child2 = object(app, group2.getId(), app + "o2", "2");
		// A root's sort key is $ plus a four-digit counter within the app. A child's key is its
		// parent's key plus "-" and its own counter, so the second child of group2 gets
		// $0002-0002.
		assertEquals("$0001", group1.getSort());
		assertEquals("$0002", group2.getSort());
		assertEquals("$0002-0002", child2.getSort());
		// The id path is the parent's path, a dash, then the object's own id. A root's path is its
		// own id.
		assertEquals(group2.getId() + "-" + child1.getId(), child1.getPrefixId());

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("businessObjectId", child1.getId());
		List<BusinessObjectVariable> variables = businessObjectVariableService.queryList(param);
		// Each saved object gets twelve default variables. Their paths and sort keys are the
		// object id joined by a dash to the variable id or name.
		assertEquals(12, variables.size());
		BusinessObjectVariable variable = variables.get(0);
		assertEquals(child1.getId() + "-" + variable.getId(), variable.getPrefixId());
		assertEquals(child1.getId() + "-" + variable.getName(), variable.getPrefixSort());

		assertEquals(child1.getId(), businessObjectService.getObjectByCode(app + "o1").getId());
		BusinessObject again = new BusinessObject();
		again.setAppId(app + "x");
		again.setCode(app + "o1");
		// A code that is already live answers 5 instead of 1, even under another app id.
		assertEquals(5, businessObjectService.saveBusinessObject(again));
	}

	/** the callback url of an instance's business object */
	@Test
	public void callBackUrlOfInstance() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String app = "app" + System.nanoTime();
		BusinessObject object = object(app, null, app + "o", "2");
		String instanceId = IDGenerator.getUUID();
		// A bare instance row is enough: the callback URL is reached through its
		// business_object_id.
		jdbc.update("INSERT INTO PT_FLOW_INSTANCE (id, delflag, business_object_id) VALUES (?, 0, ?)", instanceId, object.getId());
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("instanceId", instanceId);
		assertEquals("http://127.0.0.1:1/business/flowNotice", businessObjectService.selectCallBackUrlByInstanceId(param));
		// The flow code is matched against the instance's fl_id, so the lookup only works once
		// fl_id is set. An unknown code gives null.
		jdbc.update("UPDATE PT_FLOW_INSTANCE SET fl_id = ? WHERE id = ?", "fl" + app, instanceId);
		assertEquals(object.getId(), businessObjectService.getObjectByFlCode("fl" + app).getId());
		assertNull(businessObjectService.getObjectByFlCode("no" + app));
	}

	/** a move to another parent gives the object the id path it would get there, and the search and the count find it there */
	@Test
	public void moveToAnotherParent() throws Exception {
		String app = "app" + System.nanoTime();
		BusinessObject groupA = object(app, null, app + "a", "1");
		BusinessObject groupB = object(app, null, app + "b", "1");
		BusinessObject moved = object(app, groupA.getId(), app + "y", "2");
		object(app, groupB.getId(), app + "z", "2");
		moved.setParentId(groupB.getId());
		// Updating with a new parent rebuilds the id path under groupB.
		businessObjectService.updateBusinessObject(moved);
		assertEquals(groupB.getPrefixId() + "-" + moved.getId(), businessObjectService.getObjectById(moved.getId()).getPrefixId());
		Map<String, String> prefix = new HashMap<String, String>();
		prefix.put("prefixId", groupB.getPrefixId());
		// The count under groupB's path is 2 once the moved object has joined z there.
		assertEquals(Integer.valueOf(2), businessObjectService.queryCountLikePrefixMap(prefix));
		Map<String, String> keyword = new HashMap<String, String>();
		keyword.put("appId", app);
		keyword.put("keyword", app + "y");
		// Only the moved object carries this code, yet 2 rows come back, so the search returns
		// more than the matching rows alone.
		assertEquals(2, businessObjectService.seachKeyword(keyword).size());
		// With no parent the object becomes a root, and its path shrinks to its own id.
		moved.setParentId(null);
		businessObjectService.updateBusinessObject(moved);
		assertEquals(moved.getId(), businessObjectService.getObjectById(moved.getId()).getPrefixId());
	}

	/** an object new to an app system gets its twelve default variables once and the given ones, all under its id;
	 * an unknown app system or a code taken under another parent saves nothing and says so */
	@Test
	public void saveNewObjectWithVariables() throws Exception {
		String code = "o" + System.nanoTime();
		BusinessObjectDto dto = new BusinessObjectDto();
		// The app code is resolved to an app system, and the parent code is new for this run.
		dto.setAppCode("oa");
		dto.setParentCode("p" + code);
		dto.setCode(code);
		dto.setName(code);
		List<BusinessObjectVariableDto> variables = new ArrayList<BusinessObjectVariableDto>();
		for (String variableCode : Arrays.asList("amount", "reason")) {
			BusinessObjectVariableDto variable = new BusinessObjectVariableDto();
			variable.setCode(variableCode);
			variable.setName(variableCode);
			variables.add(variable);
		}
		dto.setVariableList(variables);
		assertEquals("保存成功", businessObjectService.saveObjectAndVariableData(null, dto));
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("businessObjectId", businessObjectService.getObjectByCode(code).getId());
		// 14 is the twelve default variables plus the two given ones.
		assertEquals(14, businessObjectVariableService.queryList(param).size());
		dto.setParentCode("q" + code);
		// The same code under a different parent is refused with a message, and nothing is saved.
		assertEquals("业务对象的编码校验不通过", businessObjectService.saveObjectAndVariableData(null, dto));
		dto.setAppCode("no-such-app");
		// The parent code is still the mismatched one here, yet the app message comes back, so the
		// app lookup is checked before the code.
		assertEquals("系统应用找不到对应值", businessObjectService.saveObjectAndVariableData(null, dto));
	}
}
