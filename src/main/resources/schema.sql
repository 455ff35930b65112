-- Tables of the flow service. Each entity's table follows its @Table/@Column annotations,
-- plus BaseEntity's id, delflag and concurrency_version.

-- 流程逾期设置
CREATE TABLE IF NOT EXISTS PT_FLOW_OVERDUE_SETTING (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  approve_hours int COMMENT '标准审核时间',
  is_work_day tinyint(1) COMMENT '是否包含非工作日',
  start_interval_hours int COMMENT '通知发起人间隔',
  start_notice_way varchar(255) COMMENT '通知发起人方式',
  approve_interval_hours int COMMENT '通知当前审批人间隔',
  approve_notice_way varchar(255) COMMENT '通知当前审批通知方式',
  privileged_interval_hours int COMMENT '通知特权人间隔',
  privileged_notice_way varchar(255) COMMENT '通知特权人方式',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程逾期设置';

-- 逾期通知例外对象
CREATE TABLE IF NOT EXISTS PT_FLOW_OVERDUE_NOTICE_EXCEPTION (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  exception_id varchar(255) COMMENT '例外对象id',
  exception_type varchar(255) COMMENT '例外对象类型',
  type varchar(255) COMMENT '业务对象',
  overdue_id varchar(255) COMMENT '逾期id',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='逾期通知例外对象';

-- 超期通知流程
CREATE TABLE IF NOT EXISTS PT_FLOW_OVERDUE_FL (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  overdue_id varchar(255) COMMENT '逾期id',
  fl_id varchar(255) COMMENT '流程id',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='超期通知流程';

-- 消息推送信息
CREATE TABLE IF NOT EXISTS PT_FLOW_SYS_NOTICE_MSG (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  code varchar(255) COMMENT '消息编码',
  title varchar(255) COMMENT '消息标题',
  app_code varchar(255) COMMENT '应用编码',
  msg_type tinyint(1) COMMENT '消息类型 true:待做 false:已做',
  send_date datetime COMMENT '发送时间',
  deal_date datetime COMMENT '处理时间',
  user_id varchar(255) COMMENT '接收人id',
  user_name varchar(255) COMMENT '接收人姓名',
  login_name varchar(255) COMMENT '接收人登录名',
  op_type varchar(255) COMMENT '操作类型 FQ/DB/DY/YB/YY',
  url text COMMENT 'PC端url',
  mobible_url text COMMENT '移动端url',
  mobible_param text COMMENT '移动端参数',
  first_type varchar(255) COMMENT '一级分类',
  second_type varchar(255) COMMENT '二级分类',
  third_type varchar(255) COMMENT '三级分类',
  extend_info text COMMENT '扩展信息json',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='消息推送信息';

-- 日历基本信息
CREATE TABLE IF NOT EXISTS PT_FLOW_CALENDAR_BASIC (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  year int COMMENT '年份',
  work_day varchar(255) COMMENT '工作日',
  start_time varchar(255) COMMENT '上班时间',
  end_time varchar(255) COMMENT '下班时间',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='日历基本信息';

-- 日历明细
CREATE TABLE IF NOT EXISTS PT_FLOW_CALENDAR_DETAIL (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  year int COMMENT '年',
  month int COMMENT '月',
  day int COMMENT '日',
  week_day int COMMENT '星期(DAY_OF_WEEK)',
  day_type varchar(255) COMMENT '日期类型',
  day_text varchar(255) COMMENT '日期(yyyy-MM-dd)',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='日历明细';

-- 审批类型
CREATE TABLE IF NOT EXISTS PT_FLOW_APPROVE_TYPE (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='审批类型';

-- 操作类型
CREATE TABLE IF NOT EXISTS PT_FLOW_OPERATION_TYPE (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  name varchar(255) COMMENT '名称',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='操作类型';

-- 审批操作
CREATE TABLE IF NOT EXISTS PT_FLOW_APPROVE_OPERATION (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  approve_id varchar(255) COMMENT '审批类型id',
  operation_id varchar(255) COMMENT '操作类型id',
  approve_role varchar(255) COMMENT '审批角色',
  show_name varchar(255) COMMENT '显示名称',
  default_note varchar(255) COMMENT '默认意见',
  sort bigint COMMENT '排序',
  note_type tinyint(1) COMMENT '意见类型',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='审批操作';

-- 代理
CREATE TABLE IF NOT EXISTS PT_FLOW_AGENT (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  p_agent_id varchar(255) COMMENT '委托人id',
  p_agent varchar(255) COMMENT '委托人名称',
  agent_user_id varchar(255) COMMENT '代理人id',
  agent varchar(255) COMMENT '代理人名称',
  start_time datetime COMMENT '开始时间',
  end_time datetime COMMENT '结束时间',
  status varchar(255) COMMENT '状态',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='代理';

-- 代理流程
CREATE TABLE IF NOT EXISTS PT_FLOW_AGENT_FL (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  agent_id varchar(255) COMMENT '代理id',
  fl_id varchar(255) COMMENT '流程id',
  fl_name varchar(255) COMMENT '流程名称',
  fl_v_id varchar(255) COMMENT '流程VID',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='代理流程';

-- 代理岗位
CREATE TABLE IF NOT EXISTS PT_FLOW_AGENT_POST (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  agent_id varchar(255) COMMENT '代理id',
  post_id varchar(255) COMMENT '岗位id',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='代理岗位';

-- 移动端表单
CREATE TABLE IF NOT EXISTS PT_FLOW_MOBILE_FORM (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  fl_id varchar(255) COMMENT '流程id',
  logic_status varchar(255) COMMENT '版本状态',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='移动端表单';

-- PC端表单
CREATE TABLE IF NOT EXISTS PT_FLOW_PC_FORM (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='PC端表单';

-- 流程阅读人范围
CREATE TABLE IF NOT EXISTS PT_FLOW_PARTICIPANT (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  fl_id varchar(255) COMMENT '流程id',
  participant_id varchar(255) COMMENT '阅读人id',
  participant_name varchar(255) COMMENT '阅读人名称',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程阅读人范围';

-- 流程阅读人范围相关人员
CREATE TABLE IF NOT EXISTS PT_FLOW_PARTICIPANT_SCOPE_VAL (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程阅读人范围相关人员';

-- 流程步骤
CREATE TABLE IF NOT EXISTS PT_FLOW_STEP (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  fl_id varchar(255) COMMENT '流程id',
  name varchar(255) COMMENT '名称',
  sort int COMMENT '排序',
  expression text COMMENT '条件表达式',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程步骤';

-- 流程监控人
CREATE TABLE IF NOT EXISTS PT_FLOW_MONITOR_PERSON (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  monitor_setting_id varchar(255) COMMENT '监控设置id',
  monitor_id varchar(255) COMMENT '监控人id',
  monitor_name varchar(255) COMMENT '监控人名称',
  monitor_type varchar(255) COMMENT '监控人类型',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程监控人';

-- 监控流程
CREATE TABLE IF NOT EXISTS PT_FLOW_MONITOR_FL (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  monitor_setting_id varchar(255) COMMENT '监控设置id',
  fl_id varchar(255) COMMENT '流程id',
  fl_name varchar(255) COMMENT '流程名称',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='监控流程';

-- 流程监控点
CREATE TABLE IF NOT EXISTS PT_FLOW_MONITOR_POINT (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  monitor_setting_id varchar(255) COMMENT '监控设置id',
  point_id varchar(255) COMMENT '监控点id',
  point_name varchar(255) COMMENT '监控点名称',
  handle varchar(255) COMMENT '处理方式',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程监控点';

-- 被监控人
CREATE TABLE IF NOT EXISTS PT_FLOW_MONITORED_PERSON (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  monitor_setting_id varchar(255) COMMENT '监控设置id',
  monitored_id varchar(255) COMMENT '被监控人id',
  monitored_name varchar(255) COMMENT '被监控人名称',
  monitored_type varchar(255) COMMENT '被监控人类型',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='被监控人';

-- 流程实例环节
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_AC (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  code varchar(255) COMMENT '环节编码',
  ac_name varchar(255) COMMENT '环节名称',
  ac_type varchar(255) COMMENT '环节类型',
  ac_px int COMMENT '环节序号',
  ac_status varchar(255) COMMENT '环节状态',
  left_post int COMMENT '待完成岗位数',
  approval_type_id varchar(255) COMMENT '审批类型id',
  pre_ac_ids varchar(255) COMMENT '前序环节id',
  next_ac_ids varchar(255) COMMENT '后续环节id',
  from_return varchar(255) COMMENT '打回重建',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例环节';

-- 流程实例岗位
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_POST (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  ac_id varchar(255) COMMENT '环节id',
  post_name varchar(255) COMMENT '岗位名称',
  post_status varchar(255) COMMENT '岗位状态',
  post_seq int COMMENT '岗位序号',
  left_person int COMMENT '尚需审批人数',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例岗位';

-- 流程实例审批人
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_GROUP (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  ac_post_id varchar(255) COMMENT '实例岗位id',
  participant_id varchar(255) COMMENT '审批人id',
  participant_name varchar(255) COMMENT '审批人名称',
  post_id varchar(255) COMMENT '审批人岗位id',
  post_name varchar(255) COMMENT '审批人岗位名称',
  approver_seq int COMMENT '审批顺序',
  status varchar(255) COMMENT '审批人状态',
  auto_pass varchar(255) COMMENT '自动通过',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例审批人';

-- 流程实例任务
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_TASK (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  group_id varchar(255) COMMENT '审批人行id',
  status varchar(255) COMMENT '任务状态',
  task_type varchar(255) COMMENT '任务类型',
  task_result varchar(255) COMMENT '操作码',
  task_result_name varchar(255) COMMENT '操作名称',
  task_comments text COMMENT '审批意见',
  start_time datetime COMMENT '开始时间',
  end_time datetime COMMENT '结束时间',
  from_id varchar(255) COMMENT '来源人id',
  from_name varchar(255) COMMENT '来源人名称',
  msg_id varchar(255) COMMENT '消息id',
  is_open int COMMENT '是否已打开',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例任务';

-- 流程实例抄送人
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_CS (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  ac_id varchar(255) COMMENT '环节id',
  user_id varchar(255) COMMENT '抄送人id',
  user_name varchar(255) COMMENT '抄送人名称',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例抄送人';

-- 流程实例步骤
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_STEP (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  step_id varchar(255) COMMENT '步骤id',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例步骤';

-- 流程实例流转记录
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_TRANSITION_RECORD (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  ac_id varchar(255) COMMENT '环节id',
  group_id varchar(255) COMMENT '审批人行id',
  approver_id varchar(255) COMMENT '审批人id',
  approver_name varchar(255) COMMENT '审批人名称',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例流转记录';

-- 流程实例变量
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_VARIABLE (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  code varchar(255) COMMENT '变量编码',
  value varchar(255) COMMENT '变量值',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例变量';

-- 流程实例阅读记录
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_READ_RECORD (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  fi_id varchar(255) COMMENT '流程实例id',
  user_id varchar(255) COMMENT '阅读人',
  user_name varchar(255) COMMENT '阅读人名称',
  post_name varchar(255) COMMENT '阅读人岗位',
  source varchar(255) COMMENT '来源',
  ip varchar(255) COMMENT 'ip',
  read_date datetime COMMENT '阅读时间',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例阅读记录';

-- 流程实例操作日志
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_OPERATE_LOG (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  ac_id varchar(255) COMMENT '环节id',
  group_id varchar(255) COMMENT '审批人行id',
  task_id varchar(255) COMMENT '任务id',
  operate_type varchar(255) COMMENT '操作类型',
  operator_ids varchar(255) COMMENT '操作人id',
  operate_content text COMMENT '操作内容',
  remark varchar(255) COMMENT '备注',
  company_id varchar(255) COMMENT '公司id',
  dept_id varchar(255) COMMENT '部门id',
  project_id varchar(255) COMMENT '项目id',
  branch_id varchar(255) COMMENT '分期id',
  operate_time datetime COMMENT '操作时间',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例操作日志';

-- 流程实例阅读人
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_ACCESSIBLE (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  instance_id varchar(255) COMMENT '流程实例id',
  node_id varchar(255) COMMENT '环节id',
  user_id varchar(255) COMMENT '阅读人id',
  user_name varchar(255) COMMENT '阅读人名称',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例阅读人';

-- 流程实例收藏
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_COLLECTION (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  user_id varchar(255) COMMENT '用户id',
  instance_id varchar(255) COMMENT '流程实例id',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例收藏';


-- 流程监控设置
CREATE TABLE IF NOT EXISTS PT_FLOW_MONITOR_SETTING (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  type varchar(255) COMMENT '监控类型',
  status varchar(255) COMMENT '状态',
  start_time datetime COMMENT '开始时间',
  end_time datetime COMMENT '结束时间',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程监控设置';
-- 业务对象
CREATE TABLE IF NOT EXISTS PT_FLOW_BUSINESS_OBJECT (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  app_id varchar(255) COMMENT '系统应用id',
  code varchar(255) COMMENT '编码',
  name varchar(255) COMMENT '名称',
  parent_id varchar(255) COMMENT '父级id',
  prefix_id varchar(1000) COMMENT 'id路径',
  sort varchar(255) COMMENT '排序',
  data_type varchar(255) COMMENT '类型（1 组，2 业务对象）',
  pc_url varchar(255) COMMENT 'PC端地址',
  param_url varchar(255) COMMENT '参数地址',
  phone_url varchar(255) COMMENT '手机端地址',
  approve_class varchar(255) COMMENT '审批类',
  busidata_class varchar(255) COMMENT '业务数据类',
  busidata_method varchar(255) COMMENT '业务数据方法',
  callback_class varchar(255) COMMENT '回调类',
  callback_method varchar(255) COMMENT '回调方法',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='业务对象';

-- 业务对象变量
CREATE TABLE IF NOT EXISTS PT_FLOW_BUSINESS_OBJECT_VARIABLE (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  business_object_id varchar(255) COMMENT '业务对象id',
  code varchar(255) COMMENT '编码',
  name varchar(255) COMMENT '名称',
  type varchar(255) COMMENT '类型',
  key_name varchar(255) COMMENT '对应的键',
  prefix_id varchar(1000) COMMENT 'id路径',
  prefix_sort varchar(255) COMMENT '排序路径',
  prefix_name varchar(255) COMMENT '名称路径',
  system_app_id varchar(255) COMMENT '系统应用id',
  comment varchar(255) COMMENT '说明',
  for_finance tinyint(1) COMMENT '用于财务',
  for_flow_branch tinyint(1) COMMENT '用于流程分支',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='业务对象变量';

-- 流程实例
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  code varchar(255) COMMENT '编号',
  flow_business_company_id varchar(255) COMMENT '业务单据公司id',
  flow_business_company_name varchar(255) COMMENT '业务单据公司名称',
  flow_business_dept_id varchar(255) COMMENT '业务单据部门id',
  flow_business_dept_name varchar(255) COMMENT '业务单据部门名称',
  flow_business_project_id varchar(255) COMMENT '业务单据项目id',
  flow_business_project_name varchar(255) COMMENT '业务单据项目名称',
  flow_business_project_branch_id varchar(255) COMMENT '业务单据分期id',
  flow_business_project_branch_name varchar(255) COMMENT '业务单据分期名称',
  start_user_id varchar(255) COMMENT '发起人id',
  start_user_name varchar(255) COMMENT '发起人名称',
  start_company_id varchar(255) COMMENT '发起人公司id',
  start_dept_id varchar(255) COMMENT '发起人部门id',
  start_date datetime COMMENT '发起时间',
  name varchar(255) COMMENT '名称',
  submit_user_id varchar(255) COMMENT '提交人id',
  end_user_id varchar(255) COMMENT '结束人id',
  end_company_id varchar(255) COMMENT '结束人公司id',
  end_dept_id varchar(255) COMMENT '结束人部门id',
  end_date datetime COMMENT '结束时间',
  status varchar(255) COMMENT '流程状态',
  app_id varchar(255) COMMENT '系统id',
  business_object_id varchar(255) COMMENT '业务对象id',
  business_object_code varchar(255) COMMENT '业务对象编码',
  business_id varchar(255) COMMENT '业务id',
  fl_id varchar(255) COMMENT '模板id',
  retract tinyint(1) COMMENT '发起人是否可撤回',
  approval_repeat varchar(255) COMMENT '审批人重复策略',
  post_is_null varchar(255) COMMENT '岗位为空策略',
  approval_person_is_null varchar(255) COMMENT '审批人为空策略',
  post_multi_person varchar(255) COMMENT '同岗多人审批策略',
  current_approvers text COMMENT '当前审批人列表',
  current_approver_ids text COMMENT '当前审批人ID列表',
  do_archive tinyint(1) COMMENT '归档标志',
  custom_form_id varchar(255) COMMENT '自定义表单Id',
  relate_instance_ids text COMMENT '关联流程实例Id',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例';

-- 流程实例统计
CREATE TABLE IF NOT EXISTS PT_FLOW_INSTANCE_STAT (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程实例统计';

-- 流程环节
CREATE TABLE IF NOT EXISTS PT_FLOW_AC (
  id varchar(32) NOT NULL,
  delflag tinyint(1) DEFAULT 0,
  concurrency_version int DEFAULT 0,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='流程环节';

