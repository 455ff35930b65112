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

