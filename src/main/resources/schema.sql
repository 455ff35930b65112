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

