/*
 * Drives the calendar, expression, approve operation, agent post, form, scope value and monitor
 * producers through calls that take strings and answer a string, then checks the answers. Each
 * answer is a DubboServiceResultInfo whose result is itself JSON; value asserts success and parses
 * that inner JSON, and map and list cast it, so the tests compare plain maps, lists and Integers.
 * Each calendar test uses a year of its own, because init replaces a year's rows, while other
 * tests make names unique with System.nanoTime. The crud helper runs one save, page, get, delete
 * and batch delete sequence for any producer handed in as method references.
 */
package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.flow.dto.service.AgentPostDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.ApproveOperationDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.CalendarBasicDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.CalendarDetailDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.ExpressionEvaluateServiceCustomer;
import com.privivex.platform.flow.dto.service.MobileFormDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.MonitorFlDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.MonitorPersonDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.ParticipantScopeValDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.PcFormDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The calendar, expression, approve operation, agent post, form and monitor producers as the
 * program wires them, against MariaDB.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class ConfigurationDtoServiceProducerTest {

	@Autowired private CalendarBasicDtoServiceCustomer calendarBasic;
	@Autowired private CalendarDetailDtoServiceCustomer calendarDetail;
	@Autowired private ExpressionEvaluateServiceCustomer expression;
	@Autowired private ApproveOperationDtoServiceCustomer approveOperation;
	@Autowired private AgentPostDtoServiceCustomer agentPost;
	@Autowired private MobileFormDtoServiceCustomer mobileForm;
	@Autowired private ParticipantScopeValDtoServiceCustomer participantScopeVal;
	@Autowired private PcFormDtoServiceCustomer pcForm;
	@Autowired private MonitorPersonDtoServiceCustomer monitorPerson;
	@Autowired private MonitorFlDtoServiceCustomer monitorFl;

	/**
	 * Fails with the producer's msg when sucess is false. Otherwise Jackson turns the result
	 * string into Maps, Lists, Strings, Integers or null, which is why assertEquals(1, value(...))
	 * matches a count of one.
	 */
	static Object value(String json) {
		DubboServiceResultInfo info = result(json);
		assertTrue(info.getMsg(), info.isSucess());
		return JacksonUtils.fromJson(info.getResult(), Object.class);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(String json) {
		return (Map<String, Object>) value(json);
	}

	static List<?> list(String json) {
		return (List<?>) value(json);
	}

	/** day types of the year's days whose weekDay is given, joined */
	static String dayTypes(List<?> days, int weekDay) {
		StringBuilder types = new StringBuilder();
		for (Object day : days) {
			Map<?, ?> d = (Map<?, ?>) day;
			// indexOf keeps each type once. Days of weekDay 1 that are all typed "2" give "2", not
			// one "2" per day, and a mix would join in order of first appearance, such as "12".
			// The equality holds because Jackson reads small numbers as Integer.
			if (d.get("weekDay").equals(weekDay) && types.indexOf((String) d.get("dayType")) < 0) {
				types.append(d.get("dayType"));
			}
		}
		return types.toString();
	}

	/**
	 * Reads the year's day rows through the detailList of the basic row that queryList answers.
	 */
	List<?> days(int year) {
		return (List<?>) map(calendarBasic.queryList(null, "{\"year\":" + year + "}")).get("detailList");
	}

	/**
	 * Builds the basic row and the day rows for a single year, asserting only that the call
	 * succeeded.
	 */
	void init(int year) {
		assertTrue(result(calendarDetail.initData(null, "{\"startYear\":" + year + ",\"endYear\":" + year + "}")).isSucess());
	}

	@Test
	public void initDataMakesOneBasicRowAndADayRowPerDay() {
		// Calling init twice on one year must replace its rows, not add to them: 365 day rows, not
		// 730. The default work days are weekDays 2 to 6, so a weekDay 1 day is typed "2" and a
		// weekDay 4 day "1".
		init(2091);
		init(2091);
		Map<String, Object> basic = map(calendarBasic.queryList(null, "{\"year\":2091}"));
		assertEquals("2,3,4,5,6", basic.get("workDay"));
		List<?> days = (List<?>) basic.get("detailList");
		assertEquals("a second init replaces the year", 365, days.size());
		assertEquals("2", dayTypes(days, 1));
		assertEquals("1", dayTypes(days, 4));
	}

	@Test
	public void saveReappliesTheWorkDaysToTheYear() {
		// A second year is initialised so the save can be shown to leave it alone.
		init(2092);
		init(2093);
		value(calendarBasic.save(null, "{\"year\":2092,\"workDay\":\"2,3,4\"}"));
		List<?> days = days(2092);
		// With work days "2,3,4", weekDays 2, 3 and 4 each become type "1", joined as "111", while
		// 5 and 6 turn to "2", joined as "22".
		assertEquals("111", dayTypes(days, 2) + dayTypes(days, 3) + dayTypes(days, 4));
		assertEquals("22", dayTypes(days, 5) + dayTypes(days, 6));
		assertEquals("2,3,4", map(calendarBasic.queryList(null, "{\"year\":2092}")).get("workDay"));
		assertEquals("other years keep theirs", "1", dayTypes(days(2093), 5));
	}

	@Test
	public void detailSaveChangesTheGivenDays() {
		init(2094);
		// The detail save takes a JSON array of day rows keyed by year, month and day and changes
		// their dayType. The answer also carries the day's dayText in year-month-day form.
		value(calendarDetail.save(null, "[{\"year\":2094,\"month\":1,\"day\":1,\"dayType\":\"3\"}]"));
		Map<?, ?> day = (Map<?, ?>) list(calendarDetail.queryList(null, "{\"year\":2094,\"month\":1,\"day\":1}")).get(0);
		assertEquals("3", day.get("dayType"));
		assertEquals("2094-01-01", day.get("dayText"));
	}

	@Test
	public void calendarRowsUpdateGetAndDelete() {
		init(2095);
		// Takes the id of the year's first basic row from a page of at most five.
		String id = (String) ((Map<?, ?>) ((List<?>) map(calendarBasic.getPage(null, "{\"year\":2095,\"start\":0,\"limit\":5}")).get("list")).get(0)).get("id");
		value(calendarBasic.update(null, "{\"id\":\"" + id + "\",\"endTime\":\"17:30\"}"));
		assertEquals("17:30", map(calendarBasic.getObjectById(null, "{\"id\":\"" + id + "\"}")).get("endTime"));
		// Deleting by id answers the count of rows removed. The day rows stay: February of that
		// year still pages 28 rows afterwards.
		assertEquals(1, value(calendarBasic.deleteObjectById(null, "{\"id\":\"" + id + "\"}")));
		Map<?, ?> page = map(calendarDetail.getPage(null, "{\"year\":2095,\"month\":2,\"start\":0,\"limit\":2}"));
		// total counts every matching row, while list holds at most limit rows, here 2 of 28.
		assertEquals(28, page.get("total"));
		String a = (String) ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("id");
		String b = (String) ((Map<?, ?>) ((List<?>) page.get("list")).get(1)).get("id");
		// deleteAllObjectByIds takes the ids comma-joined in one id field and answers how many
		// were removed: 2, leaving 26 of 28.
		assertEquals(2, value(calendarDetail.deleteAllObjectByIds(null, "{\"id\":\"" + a + "," + b + "\"}")));
		assertEquals(26, list(calendarDetail.queryList(null, "{\"year\":2095,\"month\":2}")).size());
	}

	@Test
	public void validateAnswersForWellFormedAndBrokenConditions() {
		// Conditions are bracketed field names joined by and and or. The operators in, =, == and
		// like are all accepted.
		assertTrue(result(expression.validate(null, "([type] in a,b,c) and ([amount] = 90) or ([name] like 'zhang')")).isSucess());
		assertTrue(result(expression.validate(null, "([amount] == 90)")).isSucess());
		// A missing right operand and a trailing and make the check fail with this fixed message.
		DubboServiceResultInfo broken = result(expression.validate(null, "([amount] = ) and"));
		assertFalse(broken.isSucess());
		assertEquals("表达式校验失败！", broken.getMsg());
	}

	@Test
	public void approveOperationsOfATypeAndRole() {
		// A unique approveId keeps rows from earlier runs out of the query.
		String type = "type-" + System.nanoTime();
		approveOperation.save(null, "{\"approveId\":\"" + type + "\",\"approveRole\":\"2\",\"showName\":\"通过\",\"sort\":2}");
		approveOperation.save(null, "{\"approveId\":\"" + type + "\",\"approveRole\":\"2\",\"showName\":\"打回\",\"sort\":1}");
		approveOperation.save(null, "{\"approveId\":\"" + type + "\",\"approveRole\":\"3\",\"showName\":\"回复\",\"sort\":1}");
		// Only the two role "2" operations come back, lowest sort first, so the one with sort 1
		// leads.
		List<?> ops = list(approveOperation.queryListByApproveRoleCode(null, "{\"typeCode\":\"" + type + "\",\"approveRole\":\"2\"}"));
		assertEquals(2, ops.size());
		assertEquals("打回", ((Map<?, ?>) ops.get(0)).get("showName"));
	}

	@Test
	public void monitorFlowListFiltersByFlowName() {
		String name = "flow-" + System.nanoTime();
		monitorFl.save(null, "{\"flId\":\"f1\",\"flName\":\"" + name + "-a\"}");
		monitorFl.save(null, "{\"flId\":\"f2\",\"flName\":\"other-" + name + "\"}");
		// The filter text is the name followed by a hyphen. It occurs in f1's name only, because
		// the other name ends with the bare name.
		List<?> flows = list(monitorFl.queryMonitorFlowList(null, "{\"qFlName\":\"" + name + "-\"}"));
		assertEquals(1, flows.size());
		assertEquals("f1", ((Map<?, ?>) flows.get(0)).get("flId"));
	}

	/** save, page by id, get, pseudo delete, delete; then two saved rows deleted at once */
	static void crud(BiFunction<String, String, String> save, BiFunction<String, String, String> getPage,
			BiFunction<String, String, String> get, BiFunction<String, String, String> pseudo,
			BiFunction<String, String, String> delete, BiFunction<String, String, String> deleteAll, String json) {
		// Each producer answers save with the stored row, id included. Every call passes null as
		// its first argument.
		String id = (String) map(save.apply(null, json)).get("id");
		String byId = "{\"id\":\"" + id + "\"}";
		// Paging filtered by id finds exactly the one row.
		assertEquals(1, map(getPage.apply(null, "{\"id\":\"" + id + "\",\"start\":0,\"limit\":10}")).get("total"));
		assertEquals(id, map(get.apply(null, byId)).get("id"));
		// A pseudo delete answers 1 and only sets delflag, so the row can still be read.
		assertEquals(1, value(pseudo.apply(null, byId)));
		assertEquals(Boolean.TRUE, map(get.apply(null, byId)).get("delflag"));
		assertEquals(1, value(delete.apply(null, byId)));
		// After the real delete, get still answers success, but with a null result.
		assertEquals(null, value(get.apply(null, byId)));
		// Two fresh rows saved from the same JSON get distinct ids, and the batch delete answers
		// 2.
		String a = (String) map(save.apply(null, json)).get("id");
		String b = (String) map(save.apply(null, json)).get("id");
		assertEquals(2, value(deleteAll.apply(null, "{\"id\":\"" + a + "," + b + "\"}")));
	}

	@Test
	public void approveOperationCrud() {
		ApproveOperationDtoServiceCustomer c = approveOperation;
		// The producer's methods are bound as BiFunctions of two strings. The last argument is the
		// row that every save in the sequence stores.
		crud(c::save, c::getPage, c::getObjectById, c::deletePseudoObjectById, c::deleteObjectById, c::deleteAllObjectByIds, "{\"approveId\":\"t\",\"noteType\":true}");
	}

	@Test
	public void agentPostCrud() {
		AgentPostDtoServiceCustomer c = agentPost;
		crud(c::save, c::getPage, c::getObjectById, c::deletePseudoObjectById, c::deleteObjectById, c::deleteAllObjectByIds, "{\"agentId\":\"a\",\"postId\":\"p\"}");
	}

	@Test
	public void mobileFormCrud() {
		MobileFormDtoServiceCustomer c = mobileForm;
		crud(c::save, c::getPage, c::getObjectById, c::deletePseudoObjectById, c::deleteObjectById, c::deleteAllObjectByIds, "{\"instanceId\":\"i\"}");
	}

	@Test
	public void participantScopeValCrud() {
		ParticipantScopeValDtoServiceCustomer c = participantScopeVal;
		// An empty object is enough for this producer's save to answer a row with an id.
		crud(c::save, c::getPage, c::getObjectById, c::deletePseudoObjectById, c::deleteObjectById, c::deleteAllObjectByIds, "{}");
	}

	@Test
	public void pcFormCrud() {
		PcFormDtoServiceCustomer c = pcForm;
		crud(c::save, c::getPage, c::getObjectById, c::deletePseudoObjectById, c::deleteObjectById, c::deleteAllObjectByIds, "{}");
	}

	@Test
	public void monitorPersonCrud() {
		MonitorPersonDtoServiceCustomer c = monitorPerson;
		crud(c::save, c::getPage, c::getObjectById, c::deletePseudoObjectById, c::deleteObjectById, c::deleteAllObjectByIds, "{\"monitorId\":\"u\",\"monitorName\":\"n\"}");
	}

	@Test
	public void monitorFlCrud() {
		MonitorFlDtoServiceCustomer c = monitorFl;
		crud(c::save, c::getPage, c::getObjectById, c::deletePseudoObjectById, c::deleteObjectById, c::deleteAllObjectByIds, "{\"flId\":\"f\",\"flName\":\"n\"}");
	}
}
