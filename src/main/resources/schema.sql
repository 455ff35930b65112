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

