/*
 * Builds the MyBatis statements for the entity type of each concrete subclass when Spring
 * initializes it, then runs every BaseDao operation through them. afterPropertiesSet resolves the
 * entity class, maps properties to columns, renders SQL with dynamic tags and registers each
 * statement through add under the entity's class name. The CRUD methods call the shared template
 * with that namespace plus a statement name, so they work only after initialization.
 */
package com.privivex.platform.base.dao.impl;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.ResultMapping;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.base.entity.BaseEntity;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.Page;

/**
 * 通用 Dao 实现。实体的增删改查语句由实体上的 @Table/@Column 生成，
 * 注册在命名空间 实体类名 下（save、update、getObjectById、queryList、count、
 * deleteObjectById、deleteAllObjectByIds、deletePseudoObjectById、deletePseudoAllObjectByIds）。
 */
public abstract class BaseDaoImpl<K, E> implements BaseDao<K, E>, InitializingBean {

	@Autowired
	private SqlSessionTemplate sqlSessionTemplate;

	private String namespace;

	/**
	 * Returns the template itself, which implements SqlSession, so subclasses run their own mapper
	 * statements on the same Spring-managed session.
	 */
	public SqlSession getSqlSession() {
		return sqlSessionTemplate;
	}

	@Override
	public void afterPropertiesSet() {
		Class<?> entityClass = getEntityClass();
		Table table = entityClass.getAnnotation(Table.class);
		namespace = entityClass.getName();
		// 属性名 -> 列名，BaseEntity 的三列在前
		Map<String, String> columns = new LinkedHashMap<String, String>();
		// BaseEntity's three columns are added by hand because the loop below stops before
		// BaseEntity. LinkedHashMap keeps insertion order, so the column list and the value list
		// stay aligned.
		columns.put("id", "id");
		columns.put("delflag", "delflag");
		columns.put("concurrencyVersion", "concurrency_version");
		// A second put with the same property name replaces the column but keeps the first
		// position, so an ancestor's @Column wins over a subclass field of the same name.
		for (Class<?> c = entityClass; c != null && c != BaseEntity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column != null) {
					columns.put(field.getName(), column.value());
				}
			}
		}
		String t = table.value();
		StringBuilder names = new StringBuilder();
		StringBuilder values = new StringBuilder();
		StringBuilder sets = new StringBuilder();
		// <where> drops the leading AND and vanishes when no test holds; the _parameter guard
		// makes a null param map select every row.
		StringBuilder where = new StringBuilder("<where>");
		for (Map.Entry<String, String> e : columns.entrySet()) {
			String p = e.getKey();
			String c = e.getValue();
			// Example: an extra property name on column user_name gives
			// 'id,delflag,concurrency_version,user_name' and
			// '#{id},#{delflag},#{concurrencyVersion},#{name}'.
			names.append(names.length() > 0 ? "," : "").append(c);
			values.append(values.length() > 0 ? "," : "").append("#{").append(p).append("}");
			if (!"id".equals(p)) {
				sets.append("<if test=\"").append(p).append(" != null\">").append(c).append(" = #{").append(p).append("},</if>");
			}
			where.append("<if test=\"_parameter != null and ").append(p).append(" != null\"> AND ").append(c)
					.append(" = #{").append(p).append("}</if>");
		}
		where.append("</where>");
		// MyBatis exposes a List parameter as 'list'. The bulk methods skip empty lists, which
		// would render an empty IN clause.
		String ids = " WHERE id IN <foreach collection=\"list\" item=\"i\" open=\"(\" separator=\",\" close=\")\">#{i}</foreach>";
		add("save", SqlCommandType.INSERT, "INSERT INTO " + t + " (" + names + ") VALUES (" + values + ")", entityClass, null);
		// The fixed 'id = #{id},' keeps <set> non-empty when every other property is null, and
		// <set> strips the trailing comma.
		add("update", SqlCommandType.UPDATE, "UPDATE " + t + " <set>id = #{id}," + sets + "</set> WHERE id = #{id}", entityClass, null);
		add("getObjectById", SqlCommandType.SELECT, "SELECT * FROM " + t + " WHERE id = #{id}", String.class, entityClass);
		add("queryList", SqlCommandType.SELECT, "SELECT * FROM " + t + " " + where, Map.class, entityClass);
		// count reuses the WHERE of queryList, so the total in getPage counts the same filtered
		// rows.
		add("count", SqlCommandType.SELECT, "SELECT COUNT(*) FROM " + t + " " + where, Map.class, Long.class);
		add("deleteObjectById", SqlCommandType.DELETE, "DELETE FROM " + t + " WHERE id = #{id}", String.class, null);
		add("deleteAllObjectByIds", SqlCommandType.DELETE, "DELETE FROM " + t + ids, Map.class, null);
		// Pseudo deletes keep the row, and queryList filters on delflag only when the param map
		// carries it.
		add("deletePseudoObjectById", SqlCommandType.UPDATE, "UPDATE " + t + " SET delflag = 1 WHERE id = #{id}", String.class, null);
		add("deletePseudoAllObjectByIds", SqlCommandType.UPDATE, "UPDATE " + t + " SET delflag = 1" + ids, Map.class, null);
	}

	/**
	 * Wraps the SQL in <script> so its dynamic tags are parsed, and registers it as
	 * namespace.name. A result type gets an inline map with no mappings, so columns are
	 * auto-mapped. MyBatis rejects a duplicate statement id, so a mapper file in this namespace
	 * must not reuse these names.
	 */
	private void add(String name, SqlCommandType type, String sql, Class<?> parameterType, Class<?> resultType) {
		Configuration configuration = sqlSessionTemplate.getConfiguration();
		String id = namespace + "." + name;
		MappedStatement.Builder builder = new MappedStatement.Builder(configuration, id, configuration
				.getDefaultScriptingLanguageInstance().createSqlSource(configuration, "<script>" + sql + "</script>", parameterType), type);
		List<ResultMap> resultMaps = new ArrayList<ResultMap>();
		if (resultType != null) {
			resultMaps.add(new ResultMap.Builder(configuration, id + "-Inline", resultType, new ArrayList<ResultMapping>()).build());
		}
		builder.resultMaps(resultMaps);
		configuration.addMappedStatement(builder.build());
	}

	/**
	 * Climbs to the class that directly extends BaseDaoImpl and returns its second type argument:
	 * AgentDaoImpl extends BaseDaoImpl<String, Agent> gives Agent. A raw or type-variable
	 * declaration fails the casts.
	 */
	private Class<?> getEntityClass() {
		Class<?> c = getClass();
		while (c.getSuperclass() != BaseDaoImpl.class) {
			c = c.getSuperclass();
		}
		Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[1];
		return (Class<?>) type;
	}

	@Override
	public int save(E entity) {
		// Defaults apply only to BaseEntity subclasses, and values already set stay. The entity is
		// changed in place, so the caller can read the new id after save.
		if (entity instanceof BaseEntity) {
			BaseEntity base = (BaseEntity) entity;
			if (StringUtils.isBlank(base.getId())) {
				base.setId(IDGenerator.getUUID());
			}
			if (base.getDelflag() == null) {
				base.setDelflag(false);
			}
			if (base.getConcurrencyVersion() == null) {
				base.setConcurrencyVersion(0);
			}
		}
		return getSqlSession().insert(namespace + ".save", entity);
	}

	@Override
	public int update(E entity) {
		return getSqlSession().update(namespace + ".update", entity);
	}

	@Override
	public int update(String statementId, Map<String, Object> param) {
		return getSqlSession().update(statementId, param);
	}

	@Override
	public E getObjectById(K id) {
		return getSqlSession().selectOne(namespace + ".getObjectById", id);
	}

	@Override
	public List<E> queryList(Map<String, Object> param) {
		return getSqlSession().selectList(namespace + ".queryList", param);
	}

	@Override
	public Page<E> getPage(Map<String, Object> param, Integer start, Integer limit) {
		Page<E> page = new Page<E>();
		Long total = getSqlSession().selectOne(namespace + ".count", param);
		page.setTotal(total);
		// If either bound is null, all rows come back; otherwise start 20, limit 10 skips 20 rows
		// and returns rows 21 to 30.
		RowBounds bounds = start == null || limit == null ? RowBounds.DEFAULT : new RowBounds(start, limit);
		page.setList(getSqlSession().<E>selectList(namespace + ".queryList", param, bounds));
		return page;
	}

	@Override
	public int deleteObjectById(K id) {
		return getSqlSession().delete(namespace + ".deleteObjectById", id);
	}

	@Override
	public int deleteAllObjectByIds(List<K> ids) {
		// Null or empty ids return 0 without a database call.
		return ids == null || ids.isEmpty() ? 0 : getSqlSession().delete(namespace + ".deleteAllObjectByIds", ids);
	}

	@Override
	public int deletePseudoObjectById(K id) {
		return getSqlSession().update(namespace + ".deletePseudoObjectById", id);
	}

	@Override
	public int deletePseudoAllObjectByIds(List<K> ids) {
		return ids == null || ids.isEmpty() ? 0 : getSqlSession().update(namespace + ".deletePseudoAllObjectByIds", ids);
	}
}
